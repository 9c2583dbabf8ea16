/*
 * Holds named int constants for dimensions in a final, non-instantiable class. The two activity
 * margins take consecutive values, as do the nine entries after them, 2131165731 through
 * 2131165739, but each should still be referred to by name, not by offset.
 */
package com.ralsanex.szb;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165273;
    public static final int activity_vertical_margin = 2131165274;
    public static final int pldroid_streaming_activity_horizontal_margin = 2131165731;
    public static final int pldroid_streaming_activity_vertical_margin = 2131165732;
    public static final int pldroid_streaming_item_padding = 2131165733;
    public static final int pldroid_streaming_red_circle_padding = 2131165734;
    public static final int pldroid_streaming_red_square_padding = 2131165735;
    public static final int pldroid_streaming_ring_size = 2131165736;
    public static final int pldroid_streaming_ring_width = 2131165737;
    public static final int pldroid_streaming_square_corner_radius = 2131165738;
    public static final int pldroid_streaming_streaming_status_padding = 2131165739;

    private R$dimen() {
    }
}
