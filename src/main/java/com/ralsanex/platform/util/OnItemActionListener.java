package com.ralsanex.platform.util;

/**
 * An action taken on an item of a list (the map search's house services, HouseServiceAdapter):
 * the item, its position, the id of the view tapped and the action's name (the service's type).
 */
public interface OnItemActionListener {

    void onMapAction(Object item, int position, int itemId, String action);
}
