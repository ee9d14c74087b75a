package com.ca.dg.model;

/**
 * An entry of MemberInit.announcements; no field of it is read.
 */
public class Announcement {
}
