// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the EMV module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

import android.content.Context;

import java.util.Set;

import com.newland.mtype.Module;

public interface EmvModule extends Module {

    void initEmvModule(Context context);

    EmvTransController getEmvTransController(EmvControllerListener listener);

    /** The card's account data; tags names the extra tags wanted (null: none). */
    EmvCardInfo getAccountInfo(Set<Integer> tags);

    void addAID(AIDConfig aid);

    void addCAPublicKey(byte[] rid, CAPublicKey key);

    void clearAllAID();

    void clearAllCAPublicKey(byte[] rid);

    void deleteAID(byte[] aid);

    void deleteCAPublicKey(byte[] rid, int index);
}
