package ykyl.ykyi.ykyg;

/**
 * Declares no members; passes itself as ykyr_2's first type argument.
 */
public final class ykyh<TranscodeType> extends ykyr_2<ykyh<TranscodeType>, TranscodeType> {
}
