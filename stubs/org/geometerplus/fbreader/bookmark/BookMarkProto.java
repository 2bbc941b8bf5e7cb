// Stand-in for the reading engine's bookmark protocol messages (the engine is outside code that no registry serves).
package org.geometerplus.fbreader.bookmark;

public final class BookMarkProto {
    private BookMarkProto() {
    }

    public static final class BookMarkList {
    }
}
