/*
 * Routes many unrelated callback interfaces through one class. Each instance holds one target
 * object and a kind number, and every callback method casts target to the type it expects, then
 * forwards to a static helper or a method on it. So an instance works only through the interface
 * its target fits; any other method throws ClassCastException from its cast. Only execute,
 * create(ComponentContainer) and accept read kind to pick a branch, and every other method ignores
 * it.
 */
package app.multi.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.applovin.impl.j5;
import com.applovin.impl.sdk.d;
import com.applovin.impl.sdk.e;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.ironsource.B_2;
import com.ironsource.C_2;
import com.ironsource.E_2;
import com.ironsource.I_2;
import com.ironsource.L2;
import com.pubscale.sdkone.offerwall.utils.images.MediaFilePicker;
import com.vungle.ads.internal.platform.c_2;
import com.vungle.ads.internal.ui.l;
import com.vungle.ads.internal.ui.view.b_2;
import com.vungle.ads.internal.ui.view.n_2;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class MultiListener implements ActivityResultCallback, OnSuccessListener, OnApplyWindowInsetsListener, b_2, EventListener.Factory, Interpolator, CancellationSignal.OnCancelListener, ListenerSet.IterationFinishedEvent, ByteArrayDataSource.UriResolver, Consumer, SupportSQLiteOpenHelper.Factory, Function, d.b_2, GlideSuppliers.GlideSupplier, SynchronizationGuard.CriticalSection, ComponentFactory, E_2 {

    /**
     * Picks the branch in the three switching methods; for example, kind 20 makes execute load
     * client metrics, and kind 27 makes create(ComponentContainer) return target itself.
     */
    public final int kind;
    /**
     * The one object every callback casts and acts on; its required type depends on which
     * interface the instance is handed out as.
     */
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onActivityResult(Object result) {
        // The result is cast to a raw List and passed with the picker to its static a; a result of
        // any other type throws ClassCastException.
        MediaFilePicker.a((MediaFilePicker) this.target, (List)result);
    }

    @Override
    public void onSuccess(Object appSetIdInfo) {
        c_2.a((c_2) this.target, (AppSetIdInfo)appSetIdInfo);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Whatever l.a returns is handed back to the view system as the consumed or adjusted
        // insets.
        return l.a((l) this.target, v, insets);
    }
    @Override
    public B_2 a(C_2 adType, I_2 size) {
        return L2.l((L2) this.target, adType, size);
    }

    @Override
    public EventListener create(Call call) {
        // Every call gets the same EventListener instance, so events from all calls share one
        // listener and any state it keeps.
        return (EventListener) this.target;
    }
    @Override
    public float getInterpolation(float f_) {
        // Looks up the easing curve by the name held in target on every call and evaluates it at
        // f_, narrowing the double result to float.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator((String) this.target).get(f_);
    }

    @Override
    public void onCancel() {
        ((SpecialEffectsController.Operation) this.target).cancel();
    }

    /**
     * Each listener gets onEvents with the player held in target and the flags wrapped as
     * Player.Events.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((SimpleBasePlayer) this.target, new Player.Events(flags));
    }

    /**
     * Resolves every Uri to the same byte array and ignores the uri argument.
     */
    @Override
    public byte[] resolve(Uri uri) {
        return (byte[]) this.target;
    }
    @Override
    public void a(float velX, float velY) {
        n_2.a((n_2) this.target, velX, velY);
    }

    @Override
    public void a(d.a_2 param) {
        e.d((e) this.target, param);
    }

    /**
     * The rebuilt configuration also places the database in the no-backup directory and permits
     * data loss during recovery; all other fields of the incoming configuration are dropped.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The framework factory opens the database under the configuration's name and callback.
        // The Context comes from target.
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder((Context) this.target).name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build());
    }
    /**
     * Only kinds 20 and 21 return a value. The default runs only for its side effect and yields
     * null, which callers must accept.
     */
    @Override
    public Object execute() {
        // Kind picks which store or scheduler call runs inside the guard's critical section; any
        // kind other than 20 or 21 needs a WorkInitializer target.
        switch (this.kind) {
            case 20:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 21:
                return ((EventStore) this.target).cleanUp();
            default:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                break;
        }
        return null;
    }

    @Override
    public Object get() {
        return ((Glide) this.target).getRegistry();
    }
    @Override
    public Object apply(Object param) {
        // The parameter must be a j5; it is passed with target to the static r, and the result is
        // returned unchanged.
        return com.applovin.impl.sdk.ad.b_2.r((com.applovin.impl.sdk.ad.d) this.target, (j5) param);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 27 returns the prebuilt target as the component and never reads the container.
        switch (this.kind) {
            case 27:
                return this.target;
            default:
                // The controller's own component factory builds it; the Context and the
                // FirebaseApp must already be registered in the container.
                return DefaultHeartBeatController.component().getFactory().create(container);
        }
    }

    @Override
    public void accept(Object value) {
        // The switch has only a default branch, so every kind appends value to the builder in
        // target; a value that is not a CuesWithTiming throws ClassCastException.
        switch (this.kind) {
            default:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) value);
                break;
        }
    }
}
