/*
 * Bundles the data kept for one record: a position, a T808Message with its MsgDesc, and optionally
 * an alarm list, location message, driver info and alarm key. Each constructor fills only a
 * subset, so the other references stay null until a setter runs. Lombok generates the getters and
 * setters, and toString prints only the vehicle ID and time.
 */
package com.zw.streaming.entity.F3.message;

import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.locationmsg.LocationMessage;
import com.zw.streaming.entity.locationmsg.LocationMessageBody;
import com.zw.streaming.entity.store.Positional;
import com.zw.streaming.entity.store.T808DriverInfo;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Getter
@Setter
public class RecordEntity {
    private  Positional positional ;

    private  T808Message t808Message;

    private  MsgDesc desc;
    
    private List<AlarmOfNetwork809> alarmOfNetwork809List ;

    private LocationMessage<LocationMessageBody> locationMessage;

    /**
     * Starts as an empty HashMap rather than null under every constructor, because field
     * initializers run before each constructor body; the same holds for deviceStartTimeMap.
     */
    private Map<Integer, Long> forwardInfoMap = new HashMap<>();

    private Map<Integer, Long> deviceStartTimeMap = new HashMap<>();

    private String alarmKey;

    private T808DriverInfo driverInfo;

    public RecordEntity() {
    }

    /**
     * Sets only the alarm list, leaving positional, t808Message and desc null.
     */
    public RecordEntity(List<AlarmOfNetwork809> alarmOfNetwork809List) {
        this.alarmOfNetwork809List = alarmOfNetwork809List;
    }

    public RecordEntity(Positional positional, T808Message t808Message, MsgDesc desc) {
        this.positional = positional;
        this.t808Message = t808Message;
        this.desc = desc;
    }

    public RecordEntity(T808Message t808Message,MsgDesc desc) {
        this.t808Message = t808Message;
        this.desc =desc;
    }

    @Override
    public String toString() {
        // Prints null for positional when it is null, which is the case after the
        // no-argument, alarm-list and two-argument constructors.
        return "RecordEntity{" +
                "positional=" + (positional == null ? "null"
                : positional.getVehicleId() + "||" + positional.getVtime()) +
                '}';
    }
}
