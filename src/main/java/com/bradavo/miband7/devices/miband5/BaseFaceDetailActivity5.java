/*
 * Binds this activity to a Hilt activity component and injects it once. A listener added in the
 * constructor calls injectFaceDetail when the context becomes available. One lazily built
 * component manager backs component lookup, injection and the saved-state holder. onCreate sets up
 * that holder and onDestroy clears it. Injection goes through FaceDetailInjector5 and needs the
 * runtime class to be a FaceDetailBand5.
 */
package com.bradavo.miband7.devices.miband5;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base activity of FaceDetailBand5: holds the activity component and injects the activity once its context is available.
 */
public abstract class BaseFaceDetailActivity5 extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Built at most once by getActivityComponentManager; volatile so the unlocked null check sees
     * a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Stops repeated context-available callbacks from injecting a second time.
     */
    private boolean injected = false;

    BaseFaceDetailActivity5() {
        // Added in the constructor so the listener exists before the context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectFaceDetail();
                    }
                });
    }

    /**
     * Does nothing when the application is not a GeneratedComponentManager, leaving
     * savedStateHandleHolder null for onDestroy.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to Hilt's activity factory, which uses it as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            // Second null check inside the lock keeps two threads that both saw null from creating
            // two managers.
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Casts the generated component to FaceDetailInjector5; this fails if the component does not
     * implement it.
     */
    protected void injectFaceDetail() {
        if (!injected) {
            // Set before the inject call, so a reentrant call does nothing; it stays true even if
            // injection throws.
            injected = true;
            FaceDetailInjector5 injector =
                    ((FaceDetailInjector5) generatedComponent());
            // unsafeCast only silences the generic type; the explicit cast still throws
            // ClassCastException if this is not a FaceDetailBand5.
            injector.injectFaceDetail(((FaceDetailBand5) UnsafeCasts.unsafeCast(this)));
        }
    }
}
