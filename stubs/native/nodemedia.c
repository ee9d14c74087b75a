/* Stand-in for the NodeMedia player library that the casino CDN serves: only System.load must accept it. */
int nodemedia_standin(void) { return 0; }
