/*
 * Fills this form from a vehicle's risk configuration form. It looks up the risk type for the
 * configuration's risk id through AdasDataCacheUtil and copies only the P and T pair for that
 * type: fatigue, distraction, abnormal or collision. It then copies the vehicle, camera, video,
 * sensitivity, volume and creator fields that every type shares. When the lookup yields no risk
 * type, nothing is copied.
 */
package com.zw.streaming.entity.adas;

import com.zw.streaming.utils.adas.AdasDataCacheUtil;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 风险-事件-车辆表单
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RiskEventVehicleForm extends BaseForm implements Serializable{

    private static final long serialVersionUID = 1L;

    public void assembleData(RiskEventVehicleConfigForm riskEventVehicleConfigForm) {

        // Appending an empty string turns a null risk type into the text "null" and any other
        // value into its string form, so it can be compared with the string codes in RiskType.
        String riskType = AdasDataCacheUtil.getAdasCalculateFactor(riskEventVehicleConfigForm.getRiskId()).getRiskType()+"";
        if ("null".equals(riskType)){
            return;
        }

        // Types other than "1" to "4", such as "5" or "6", match no case, so only the shared
        // fields below are set; for riskType "2", distractP and distractT are copied.
        switch (riskType){
            case RiskType.RISK_TIRED:
                this.setFatigueP(riskEventVehicleConfigForm.getFatigueP());
                this.setFatigueT(riskEventVehicleConfigForm.getFatigueT());
                break;
            case RiskType.RISK_DISTRACTION:
                this.setDistractP(riskEventVehicleConfigForm.getDistractP());
                this.setDistractT(riskEventVehicleConfigForm.getDistractT());
                break;
            case RiskType.RISK_EXCEPTION:
                this.setAbnormalP(riskEventVehicleConfigForm.getAbnormalP());
                this.setAbnormalT(riskEventVehicleConfigForm.getAbnormalT());
                break;
            case RiskType.RISK_CRASH:
                this.setCollisionP(riskEventVehicleConfigForm.getCollisionP());
                this.setCollisionT(riskEventVehicleConfigForm.getCollisionT());
                break;
        }

        this.setVehicleId(riskEventVehicleConfigForm.getVehicleId());
        this.setCameraResolution(riskEventVehicleConfigForm.getCameraResolution());
        this.setVideoResolution(riskEventVehicleConfigForm.getVideoResolution());
        this.setSensitivity(riskEventVehicleConfigForm.getSensitivity());
        this.setAlarmVolume(riskEventVehicleConfigForm.getAlarmVolume());
        this.setCreateDataUsername(riskEventVehicleConfigForm.getCreateDataUsername());
    }
}
