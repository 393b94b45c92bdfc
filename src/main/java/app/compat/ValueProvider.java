/*
 * Function0 whose invoke() returns the value chosen by type, either from a library factory call or
 * from a fixed constant. Every selector from 29 upward, and every negative value, falls to the
 * default branch.
 */
package app.compat;

import androidx.lifecycle.ViewModelLazy;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.inmobi.media.E3;
import com.inmobi.media.F0;
import com.inmobi.media.F5;
import com.inmobi.media.G9;
import com.inmobi.media.La;
import com.inmobi.media.Lb;
import com.inmobi.media.Mc;
import com.inmobi.media.Mh;
import com.inmobi.media.Oi;
import com.inmobi.media.P2;
import com.inmobi.media.S4;
import com.inmobi.media.Ve;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pubscale.sdkone.offerwall.OfferWall;
import com.pubscale.sdkone.offerwall.o_2;
import com.pubscale.sdkone.offerwall.ui.OfferWallActivity;
import com.pubscale.sdkone.offerwall.y_2;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

// Supplies the value selected by type.
public final class ValueProvider implements Function0 {
    public final int type;

    public ValueProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return OfferWall.a();
            case 1:
                return o_2.a();
            case 2:
                return y_2.a();
            case 3:
                return OfferWallActivity.b();
            case 4:
                // The shared empty creation-extras instance, used when no extras are supplied.
                return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            case 5:
                // Cases 5 and 7 both return Unit, the result for a call that yields no value.
                return kotlin.Unit.INSTANCE;
            case 6:
                // Reads the wall clock on every call, so each invoke returns a new boxed timestamp
                // in milliseconds since the epoch.
                return Long.valueOf(System.currentTimeMillis());
            case 7:
                return kotlin.Unit.INSTANCE;
            case 8:
                // Builds a new map on every call from each directionality's int value to its
                // entry, and associateBy keeps the last entry if two share a value.
                return kotlin.collections.CollectionsKt.associateBy(CharDirectionality.getEntries(), d -> d.getValue());
            case 9:
                return E3.b();
            case 10:
                return F0.a();
            case 11:
                return F0.b();
            case 12:
                return F5.C();
            case 13:
                return F5.c();
            case 14:
                return F5.a();
            case 15:
                return F5.D();
            case 16:
                return F5.d();
            case 17:
                return F5.b();
            case 18:
                return G9.b();
            case 19:
                return La.a();
            case 20:
                return Lb.a();
            case 21:
                return Mc.d();
            case 22:
                return Mc.b();
            case 23:
                return Mh.a();
            case 24:
                return Oi.a();
            case 25:
                return P2.b();
            case 26:
                return S4.b();
            case 27:
                return Ve.a();
            case 28:
                return Ve.e();
            // Reached for type 29 and for any value that has no case of its own.
            default:
                return Ve.d();
        }
    }
}
