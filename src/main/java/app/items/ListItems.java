package app.items;

/**
 * The items ListItemBinding takes for its list.
 */
public class ListItems {
}
