/*
 * Holds the data a member receives at start-up (the Member, online count, language, video line,
 * announcements, game limits and video list) and derives lookup structures from two of them.
 * setGameLimits fills a per-game count map and a per-game first-limit lookup that getLimitBean
 * reads. setVideos splits the video list into six sorted lists by lobby id, each exposed by its
 * own getter. The individual per-lobby setters replace a list directly and bypass that sorting.
 */
package com.ca.dg.model;

import android.util.SparseArray;

import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberInit {
    private int onlineCount;

    private String language;

    private Member member;

    private List<Video> videos;

    public Map<Integer, Integer> getLimitsMap() {
        return limitsMap;
    }

    private Map<Integer, Integer> limitsMap;
    private List<GameLimit> gameLimits;

    private List<Video> dgVideos;

    private List<Video> ctVideos;

    private List<Video> poVideos;

    private List<Video> xigangVideos;
    private List<Video> shyVideos;

    private List<Video> gcVideo;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public List<GameLimit> getGameLimits() {
        return gameLimits;
    }

    /**
     * A null or empty list is stored but leaves limitsMap and limitBeans as they were. Otherwise
     * limitsMap is rebuilt from scratch, e.g. game 1 with three limits maps 1 to 3, and a later
     * entry with the same game id overwrites an earlier one.
     */
    public void setGameLimits(List<GameLimit> gameLimits) {
        this.gameLimits = gameLimits;
        if (gameLimits != null && gameLimits.size() > 0){
            limitsMap = new HashMap<>();
            // limitBeans is created only once and never cleared, so first-limit entries from an
            // earlier call remain for game ids that a later list no longer contains.
            if (limitBeans == null){
                limitBeans = new SparseArray<>();
            }
            for (int i =0;i<gameLimits.size();i++){
                GameLimit gameLimit = gameLimits.get(i);
                limitsMap.put(gameLimit.getGameId(),gameLimit.getLimit().size());
                limitsMap.put(gameLimits.get(i).getGameId(),gameLimits.get(i).getLimit().size());
                // A game with an empty limit list still gets a count of 0 in limitsMap but no
                // entry in limitBeans.
                if (!gameLimit.getLimit().isEmpty()){
                    limitBeans.put(gameLimit.getGameId(),gameLimit.getLimit().get(0));
                }
            }


        }
    }
    private SparseArray<LimitBean> limitBeans;

    /**
     * Returns null for a game id with no stored limit. limitBeans is null until setGameLimits has
     * run with a non-empty list, so calling this earlier throws NullPointerException.
     */
    public LimitBean getLimitBean(int gameId){
        return limitBeans.get(gameId);
    }


    public List<Video> getVideos() {
        return videos;
    }

    /**
     * Each call replaces all six lobby lists with new ones, so lists fetched earlier from the
     * getters do not see later changes. Lobby ids 1, 3, 4, 5, 6 and 7 go to dg, ct, po, xigang,
     * shy and gc respectively; any other id, such as 2, stays only in videos. A null list throws
     * NullPointerException.
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
        dgVideos = new ArrayList<>();
        ctVideos = new ArrayList<>();
        poVideos = new ArrayList<>();
        xigangVideos = new ArrayList<>();
        shyVideos = new ArrayList<>();
        gcVideo = new ArrayList<>();
        for (int i=0;i<videos.size();i++){
            LogUtil.i("我的信息","video,;;"+videos.get(i).getTablePath()+";;"+videos.get(i).getTableStream());
            if (videos.get(i).getLobbyId() == 1){
                dgVideos.add(videos.get(i));
            }else if (videos.get(i).getLobbyId() == 3){
                ctVideos.add(videos.get(i));
            }else if (videos.get(i).getLobbyId() == 4){
                poVideos.add(videos.get(i));
            }else if (videos.get(i).getLobbyId() == 5){
                xigangVideos.add(videos.get(i));
                LogUtil.i("我的信息","video,;;"+videos.get(i).getTablePath()+";;"+videos.get(i).getTableStream());
            }else if (videos.get(i).getLobbyId() == 6){
                shyVideos.add(videos.get(i));
            }else if (videos.get(i).getLobbyId() == 7){
                gcVideo.add(videos.get(i));
            }
        }
        // Collections.sort uses Video's natural ordering, so Video must implement Comparable; the
        // full videos list keeps the order it was received in.
        Collections.sort(dgVideos);
        Collections.sort(ctVideos);
        Collections.sort(poVideos);
        Collections.sort(xigangVideos);
        Collections.sort(shyVideos);
        Collections.sort(gcVideo);
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    private List<Announcement> announcements;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The video line stays 0 until setVideoLine is called.
     */
    private int videoLine = 0;

    public int getVideoLine() {
        return videoLine;
    }

    public void setVideoLine(int videoLine) {
        this.videoLine = videoLine;
    }

    public List<Video> getCtVideos() {
        return ctVideos;
    }

    public void setCtVideos(List<Video> ctVideos) {
        this.ctVideos = ctVideos;
    }

    public List<Video> getDgVideos() {
        return dgVideos;
    }

    public void setDgVideos(List<Video> dgVideos) {
        this.dgVideos = dgVideos;
    }

    public List<Video> getPoVideos() {
        return poVideos;
    }

    public void setPoVideos(List<Video> poVideos) {
        this.poVideos = poVideos;
    }

    public List<Video> getXigangVideos() {
        return xigangVideos;
    }

    public void setXigangVideos(List<Video> xigangVideos) {
        this.xigangVideos = xigangVideos;
    }

    public List<Video> getShyVideos() {
        return shyVideos;
    }

    public List<Video> getGcVideo() {
        return gcVideo;
    }

    public void setGcVideo(List<Video> gcVideo) {
        this.gcVideo = gcVideo;
    }

    public void setShyVideos(List<Video> shyVideos) {
        this.shyVideos = shyVideos;
    }

    /**
     * Leaves out videoLine, limitsMap, limitBeans and the per-lobby lists.
     */
    @Override public String toString() {
        return "MemberInit{" + "onlineCount=" + onlineCount + ", language='" + language + '\'' + ", member=" + member
            + ", videos=" + videos + ", gameLimits=" + gameLimits + ", announcements=" + announcements + '}';
    }
}
