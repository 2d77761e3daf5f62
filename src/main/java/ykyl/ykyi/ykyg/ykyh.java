package ykyl.ykyi.ykyg;

/**
 * Declares no members; passes itself as TransitionOptions's first type argument.
 */
public final class ykyh<TranscodeType> extends com.bumptech.glide.TransitionOptions<ykyh<TranscodeType>, TranscodeType> {
}
