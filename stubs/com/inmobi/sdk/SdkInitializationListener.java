// Stand-in for the InMobi SDK (not served): the init listener; a null error means success.
package com.inmobi.sdk;

import androidx.annotation.Nullable;

public interface SdkInitializationListener {
    void onInitializationComplete(@Nullable Error error);
}
