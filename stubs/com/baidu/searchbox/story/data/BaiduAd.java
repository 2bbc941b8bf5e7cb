// Stand-in for the ad server's generated protobuf schema (BaiduAd): only the enum types whose
// wire numbers the story ad maps look up. The ad service is not here and none of its values are
// known, so the enums hold no constants and every lookup finds none (null), as protobuf does for
// an unknown number.
package com.baidu.searchbox.story.data;

import com.google.protobuf.Internal;

public final class BaiduAd {
    private BaiduAd() {
    }

    public enum CreativeType implements Internal.EnumLite {
        ;

        @Override
        public int getNumber() {
            return ordinal();
        }

        public static CreativeType valueOf(int value) {
            return null;
        }
    }

    public enum InteractionType implements Internal.EnumLite {
        ;

        @Override
        public int getNumber() {
            return ordinal();
        }

        public static InteractionType valueOf(int value) {
            return null;
        }
    }

    public static final class Device {
        private Device() {
        }

        public enum Os implements Internal.EnumLite {
            ;

            @Override
            public int getNumber() {
                return ordinal();
            }

            public static Os valueOf(int value) {
                return null;
            }
        }

        public enum Type implements Internal.EnumLite {
            ;

            @Override
            public int getNumber() {
                return ordinal();
            }

            public static Type valueOf(int value) {
                return null;
            }
        }
    }

    public static final class AdSlot {
        private AdSlot() {
        }

        public static final class StaticInfo {
            private StaticInfo() {
            }

            public enum Position implements Internal.EnumLite {
                ;

                @Override
                public int getNumber() {
                    return ordinal();
                }

                public static Position valueOf(int value) {
                    return null;
                }
            }

            public enum Type implements Internal.EnumLite {
                ;

                @Override
                public int getNumber() {
                    return ordinal();
                }

                public static Type valueOf(int value) {
                    return null;
                }
            }

            public enum Asset implements Internal.EnumLite {
                ;

                @Override
                public int getNumber() {
                    return ordinal();
                }

                public static Asset valueOf(int value) {
                    return null;
                }
            }
        }
    }
}
