package ykyl.ykyi.ykyg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class ykyg extends AppGlideModule {
    @NonNull
    public abstract Set<Class<?>> ykyh();

    @Nullable
    public com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory ykyi() {
        return null;
    }
}
