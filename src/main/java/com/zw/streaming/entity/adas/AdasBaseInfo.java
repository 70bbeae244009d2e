package com.zw.streaming.entity.adas;

import com.zw.streaming.entity.F3.AlarmSign;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * adas and dsm alarm info bean
 */
@Data
public class AdasBaseInfo implements Serializable{
    /**
     * Fixed serialization version; changing it makes previously serialized instances of this bean
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //alarm id
    private Long warnId;
    //alarm code
    private Long alarmEvent;
    //alarm level
    private Integer level;
    //alarm media count
    private Integer mediaCount;
    //alarm media info list
    private List<MediaInfo> mediaInfo;
    //alarm signs
    private List<AlarmSign> alarmSigns;

}
