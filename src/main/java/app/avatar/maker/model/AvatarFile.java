package app.avatar.maker.model;

/**
 * One saved image of the Pictures/<app name> folder.
 */
public class AvatarFile {
    public String path;
}
