/*
 * Describes the wheel's persisted counts and times, plus the ad keys, base URL and app tag that an
 * implementer supplies. The count, time and record defaults in DefaultImpls all go through
 * PrefStore, so values outlive the process. Stores that return the same app tag share entries. The
 * four string getters with no default here must be implemented.
 */
package app.core.base.feature.wheel;

import app.core.base.common.data.local.kv.PrefStore;

/**
 * The wheel's counts and times. DefaultImpls keeps them in PrefStore under getAppTag() + "_" + name.
 */
public interface WheelStoreApi {
    int getChanceCount();

    void setChanceCount(int count);

    int getSpinCount();

    void setSpinCount(int count);

    int getCoinCount();

    void setCoinCount(int count);

    int getRewardCount();

    void setRewardCount(int count);

    long getLastSpinTime();

    void setLastSpinTime(long time);

    long getLastRewardTime();

    void setLastRewardTime(long time);

    long getLastResetTime();

    void setLastResetTime(long time);

    String getRecord();

    String getRewardAdKey();

    String getBaseUrl();

    String getAppTag();

    String getNativeAdKey();

    final class DefaultImpls {
        /**
         * getAppTag is read on every access. With tag "w", for example, the chance count lives
         * under "w_chance_count", and a changed tag points at other entries.
         */
        private static String key(WheelStoreApi store, String name) {
            return store.getAppTag() + "_" + name;
        }

        /**
         * An entry never written reads 0 for every count here.
         */
        public static int getChanceCount(WheelStoreApi store) {
            return PrefStore.getInt(key(store, "chance_count"), 0);
        }

        /**
         * Each setter overwrites the stored value as given; nothing limits it, so a negative count
         * is kept too.
         */
        public static void setChanceCount(WheelStoreApi store, int count) {
            PrefStore.putInt(key(store, "chance_count"), count);
        }

        public static int getSpinCount(WheelStoreApi store) {
            return PrefStore.getInt(key(store, "spin_count"), 0);
        }

        public static void setSpinCount(WheelStoreApi store, int count) {
            PrefStore.putInt(key(store, "spin_count"), count);
        }

        public static int getCoinCount(WheelStoreApi store) {
            return PrefStore.getInt(key(store, "coin_count"), 0);
        }

        public static void setCoinCount(WheelStoreApi store, int count) {
            PrefStore.putInt(key(store, "coin_count"), count);
        }

        public static int getRewardCount(WheelStoreApi store) {
            return PrefStore.getInt(key(store, "reward_count"), 0);
        }

        public static void setRewardCount(WheelStoreApi store, int count) {
            PrefStore.putInt(key(store, "reward_count"), count);
        }

        /**
         * Times are kept as longs and read 0L until first set.
         */
        public static long getLastSpinTime(WheelStoreApi store) {
            return PrefStore.getLong(key(store, "last_spin_time"), 0L);
        }

        public static void setLastSpinTime(WheelStoreApi store, long time) {
            PrefStore.putLong(key(store, "last_spin_time"), time);
        }

        public static long getLastRewardTime(WheelStoreApi store) {
            return PrefStore.getLong(key(store, "last_reward_time"), 0L);
        }

        public static void setLastRewardTime(WheelStoreApi store, long time) {
            PrefStore.putLong(key(store, "last_reward_time"), time);
        }

        public static long getLastResetTime(WheelStoreApi store) {
            return PrefStore.getLong(key(store, "last_reset_time"), 0L);
        }

        public static void setLastResetTime(WheelStoreApi store, long time) {
            PrefStore.putLong(key(store, "last_reset_time"), time);
        }

        /**
         * An unset record reads as the empty string.
         */
        public static String getRecord(WheelStoreApi store) {
            return PrefStore.getString(key(store, "record"), "");
        }
    }
}
