// Stand-in for an ironSource/LevelPlay SDK internal that the library fragments call: its init step.
package com.ironsource;

import android.content.Context;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public class ub$a {

    public static void b(oe owner, LevelPlayInitRequest request, Context context, g5 state, LevelPlayInitListener listener) {
        LevelPlay.init(context, request, listener);
    }
}
