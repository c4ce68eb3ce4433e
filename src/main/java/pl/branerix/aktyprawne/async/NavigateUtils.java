/*
 * Helpers that start activities, either at once or after a delay in seconds; the delayed form also
 * closes the calling activity.
 */
package pl.branerix.aktyprawne.async;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public  class NavigateUtils {

    public static Subscription navigateDelayed(final Activity context, final Intent intent, long delay) {
        // timer emits once after delay seconds, and unsubscribing the returned Subscription before
        // then cancels the navigation.
        return Observable.timer(delay, TimeUnit.SECONDS).subscribe(NavigateUtils.navigate(context, intent));
    }

    private static Action1<Long> navigate(final Activity context, final Intent intent) {
        return new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                context.startActivity(intent);
                // Finishing after starting removes the caller from the back stack.
                context.finish();

            }

        };
    }

    public static void open(Context context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }
}
