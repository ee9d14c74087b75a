package com.util.observable;

/** Carries an Integer: 0 picks the avatar from the gallery, other values take a photo from the scripts to the shell. */
public class UploadAvatarObservable extends HubObservable {
}
