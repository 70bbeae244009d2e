/*
 * Sets a reissue code of 0, 1 or 2 from how far a record's vtime lies from its uploadtime. A
 * record already marked 1 is kept as is, and the chosen code is written to both the descriptor and
 * the record.
 */
package com.zw.util;

import com.zw.streaming.entity.F3.message.MsgDesc;
import com.zw.streaming.entity.store.Positional;

import java.util.Objects;

public class WorkerUtil {
    private static final Integer REAL_TIME = 150;
    private static final Integer SUPPLEMENT_TIME = 60 * 60 * 24 * 10;
    private static final Integer LAG_TIME = 60 * 60;

    public static void filterPositionalData(Positional positional, MsgDesc desc){
        // For any record not marked 1, both times must be non-null, since they are unboxed for the
        // comparison.
        if (!Objects.equals(positional.getReissue(), 1)) {
            desc.setReissue(2);
            Long uploadTime = positional.getUploadtime();
            Long vtime = positional.getVtime();
            // Uploadtime 1000 and vtime 900 differ by 100, within 150, giving 0. Vtime 1000 and
            // uploadtime 5000 differ by 4000, within 864000, giving 1. Vtime 5000 ahead of
            // uploadtime 1000 by 4000 exceeds 3600, so the code stays 2.
            if (vtime <= uploadTime) {
                if (uploadTime - vtime <= REAL_TIME) {
                    desc.setReissue(0);
                } else if (uploadTime - vtime <= SUPPLEMENT_TIME) {
                    desc.setReissue(1);
                }
            } else {
                if (vtime - uploadTime <= LAG_TIME) {
                    desc.setReissue(0);
                }
            }
        } else {
            desc.setReissue(positional.getReissue());
        }
        positional.setReissue(desc.getReissue());
    }
}
