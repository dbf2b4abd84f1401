// Stand-in for the Qiniu PLDroid player SDK (com.pili.pldroid.player, a vendor SDK no registry serves).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
