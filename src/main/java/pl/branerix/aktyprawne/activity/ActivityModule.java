/*
 * Dagger module that provides the single activity passed to its constructor, in the activity
 * scope, so every injection in that component gets that same CoreActivity.
 */
package pl.branerix.aktyprawne.activity;

import dagger.Module;
import dagger.Provides;

import pl.branerix.aktyprawne.annotations.ActivityScope;
import pl.branerix.aktyprawne.core.CoreActivity;

@Deprecated
@Module
@ActivityScope
public class ActivityModule {

    private final CoreActivity activity;

    public ActivityModule(CoreActivity activity) {

        this.activity = activity;

    }

    @Provides
    @ActivityScope
    public CoreActivity activity(){
        return activity;
    }
}
