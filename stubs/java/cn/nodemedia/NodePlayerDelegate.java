// Stand-in for NodeMedia's NodePlayerDelegate (the video player is not rebuilt): receives the
// player events of NodePlayer.
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
