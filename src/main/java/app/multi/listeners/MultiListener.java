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

/**
 * One class implements many unrelated callback interfaces so a single type can stand in for each
 * of them. Each method casts target to the type its interface needs, so an instance only works
 * through the interface it was built for.
 */
public final class MultiListener implements ActivityResultCallback, OnSuccessListener, OnApplyWindowInsetsListener, b_2, EventListener.Factory, Interpolator, InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener, ListenerSet.IterationFinishedEvent, ByteArrayDataSource.UriResolver, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer, SupportSQLiteOpenHelper.Factory, Function, d.b_2, GlideSuppliers.GlideSupplier, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ComponentFactory, E_2 {

    /**
     * The kind only matters in methods that serve more than one target. Everywhere else it is
     * ignored.
     */
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * This cast assumes the result delivered is a List. A different result type fails at the cast.
     */
    @Override
    public void onActivityResult(Object result) {
        MediaFilePicker.a((MediaFilePicker) this.target, (List)result);
    }

    @Override
    public void onSuccess(Object appSetIdInfo) {
        c_2.a((c_2) this.target, (AppSetIdInfo)appSetIdInfo);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return l.a((l) this.target, v, insets);
    }
    @Override
    public B_2 a(C_2 adType, I_2 size) {
        return L2.l((L2) this.target, adType, size);
    }

    @Override
    public EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }
    @Override
    public float getInterpolation(float f_) {
        // For this use the target holds a String, not an object. That string is handed to the
        // interpolation on every call.
        return Transition.d((String) this.target, f_);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return InputConnectionCompat.a((View) this.target, inputContentInfo, flags, opts);
    }

    @Override
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        SimpleBasePlayer.x((SimpleBasePlayer) this.target, (Player.Listener)listener, flags);
    }

    @Override
    public byte[] resolve(Uri uri) {
        return ByteArrayDataSource.b((byte[]) this.target, uri);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // This is the one conversion done inline. It turns a time in microseconds into a FLAC
        // sample number using the stream metadata held in target.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override
    public List create(int groupIndex, TrackGroup group, int[] supportedTrackIndices) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, groupIndex, group, supportedTrackIndices);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public void a(float velX, float velY) {
        n_2.a((n_2) this.target, velX, velY);
    }

    @Override
    public void a(d.a_2 param) {
        e.d((e) this.target, param);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The companion receiver is a null literal, so this call only works if a is reached
        // without dereferencing that receiver. The Context comes from target.
        return ((WorkDatabase.Companion) null).a((Context) this.target, configuration);
    }

    /**
     * Kind 25 draws through a MaskableFrameLayout. Every other kind treats target as a
     * NavigationView.
     */
    @Override
    public void a(Canvas canvas) {
        switch (this.kind) {
            case 25:
                MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
                break;
            default:
                NavigationView.h((NavigationView) this.target, canvas);
                break;
        }
    }

    /**
     * Only kinds 20 and 21 return a value. Kind 22 and the default run only for their side effect
     * and yield null, which callers must accept.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 20:
                return ((ClientHealthMetricsStore) this.target).c();
            case 21:
                return ((EventStore) this.target).e();
            case 22:
                Uploader.c((Uploader) this.target);
                break;
            default:
                WorkInitializer.a((WorkInitializer) this.target);
                break;
        }
        return null;
    }

    @Override
    public void consume(long timeUs, ParsableByteArray data) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, timeUs, data);
    }

    @Override
    public Object get() {
        return Glide.a((Glide) this.target);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments args) {
        // The static field is read and then discarded. Only the call on target decides the result.
        int i = BottomSheetDragHandleView.a;
        return ((BottomSheetDragHandleView) this.target).a();
    }

    @Override
    public Object apply(Object param) {
        return com.applovin.impl.sdk.ad.b_2.r((com.applovin.impl.sdk.ad.d) this.target, (j5) param);
    }

    /**
     * Kind 27 returns target itself as a ready-made component. Any other kind builds a new
     * heartbeat controller from the container on every call.
     */
    @Override
    public Object c(ComponentContainer container) {
        switch (this.kind) {
            case 27:
                return this.target;
            default:
                // Here target must be the Qualified key that names the executor to look up. Both
                // the Context and the FirebaseApp must already be registered in the container.
                return new DefaultHeartBeatController(container.a(Context.class), container.a(FirebaseApp.class).l(), container.f(HeartBeatConsumer.class), container.g(UserAgentPublisher.class), (Executor) container.e((Qualified) this.target));
        }
    }

    /**
     * Both branches cast value to CuesWithTiming. Kind 14 routes it to the extractor, and any
     * other kind appends it to an ImmutableList builder.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 14:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) value);
                break;
            default:
                ((ImmutableList.Builder) this.target).h((CuesWithTiming) value);
                break;
        }
    }
}
