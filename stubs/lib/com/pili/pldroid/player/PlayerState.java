// Stand-in for the Qiniu PLDroid player SDK (com.pili.pldroid.player, a vendor SDK no registry serves): the player's state.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR
}
