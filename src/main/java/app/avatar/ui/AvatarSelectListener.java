/*
 * Callback the host context implements to receive the list position of a tapped boy or girl
 * thumbnail.
 */
package app.avatar.ui;

public interface AvatarSelectListener {
    void onBoySelected(int imagePosition);
    void onGirlSelected(int imagePosition);
}
