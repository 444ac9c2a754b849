/*
 * Stand-in for RxPermissions 0.x (RxJava 1), which no registry serves: only the members the app calls
 * (getInstance, request). Asks the system for real: already-granted permissions emit true at once,
 * otherwise the request goes through the activity's result registry and the answer is emitted when it
 * arrives (true only if every permission was granted).
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Emits one value, then completes: whether all the given permissions are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) return Observable.just(true);
            if (!(context instanceof ComponentActivity)) return Observable.just(false);
            final AsyncSubject<Boolean> result = AsyncSubject.create();
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> l = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "rxpermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    grants -> {
                        launcher[0].unregister();
                        boolean granted = grants.size() == permissions.length && !grants.containsValue(Boolean.FALSE);
                        result.onNext(granted);
                        result.onCompleted();
                    });
            launcher[0] = l;
            l.launch(permissions);
            return result;
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
