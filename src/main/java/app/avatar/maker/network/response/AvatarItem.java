package app.avatar.maker.network.response;

/**
 * One part of a CMS parts list: its id orders the list, its title names the page.
 */
public class AvatarItem {
    public Integer id;
    public String title;
}
