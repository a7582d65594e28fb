package com.pelvolix.best.songAkonBananza2020new14.activities;

/**
 * Callbacks from the song list. Each index is the adapter position of the tapped row.
 */
public interface ItemActionListener {
    void play(int index);                       //  Called when the item at index should start playing
    void pause(int index);                      //  Called when the item at index should stop playing
    void showMenu(int index);                   //  Called when the menu button of the item at index is tapped
}
