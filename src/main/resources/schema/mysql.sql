-- zw_c_dictionary: DataMaintenanceDaoImpl.getDictionaryByType
CREATE TABLE IF NOT EXISTS zw_c_dictionary (
    type varchar(64),
    code varchar(64),
    value varchar(255)
) DEFAULT CHARSET=utf8mb4;

-- zw_c_ico_config: DataMaintenanceDaoImpl.getVidCache/updateVidCache
CREATE TABLE IF NOT EXISTS zw_c_ico_config (
    id varchar(64),
    ico_name varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_808_809_mapping: DataMaintenanceDaoImpl.get809AlarmMappings/getAdasRiskEventList
CREATE TABLE IF NOT EXISTS zw_m_808_809_mapping (
    `809_setting_id` varchar(64),
    `808_pos` int NOT NULL,
    `809_pos` varchar(16) NOT NULL,
    time int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_809_config: DataMaintenanceDaoImpl.get809ConfigListByConfigId
CREATE TABLE IF NOT EXISTS zw_m_809_config (
    setting_id varchar(64),
    protocol_type int,
    config_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_adas_alarm_param_setting: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_adas_alarm_param_setting (
    id varchar(64),
    vehicle_id varchar(64),
    risk_function_id int,
    alarm_enable int,
    gravity_acceleration_threshold varchar(32),
    time_threshold int,
    engine_threshold varchar(32),
    speed_threshold varchar(32),
    one_level_alarm_enable int,
    two_level_alarm_enable int,
    video_recording_time int,
    photograph_number int,
    photograph_time int,
    time_distance_threshold int,
    time_slot_threshold int,
    alarm_level_speed_threshold int,
    frequency_threshold int,
    touch_status int,
    road_sign_recognition int,
    road_sign_enable int,
    param_type varchar(32),
    tyre_number varchar(32),
    unit int,
    pressure int,
    pressure_threshold int,
    slow_leak_threshold int,
    low_pressure int,
    high_pressure int,
    high_temperature int,
    electricity_threshold int,
    upload_time int,
    rear int,
    siderear int,
    primary_channel int,
    subcode_channel int,
    capture_channel int,
    day_time int,
    night_time int,
    min_stop_time int,
    night_time_value int,
    one_day_drive_time int,
    auxiliary_enable tinyint,
    voice_reminder_enable tinyint,
    one_level_voice_reminder tinyint,
    two_level_voice_reminder tinyint,
    one_level_auxiliary_multimedia tinyint,
    two_level_auxiliary_multimedia tinyint,
    compensating_enable tinyint,
    smoothing int,
    automatic_upload_time int,
    compensation_factor_k int,
    compensation_factor_b int,
    left_distance int,
    right_distance int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_adas_common_param_setting: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_adas_common_param_setting (
    id varchar(64),
    vehicle_id varchar(64),
    camera_resolution varchar(32),
    video_resolution varchar(32),
    alarm_volume varchar(32),
    touch_status varchar(32),
    photograph_number int,
    photograph_time int,
    timing_photo_interval varchar(32),
    distance_photo_interval varchar(32),
    speed_limit double,
    protocol_type int,
    param_type varchar(32),
    sensitivity int,
    recording_time int,
    channel_one varchar(32),
    channel_two varchar(32),
    channel_three varchar(32),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_adas_jing_alarm_param_setting: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_adas_jing_alarm_param_setting (
    id varchar(64),
    risk_function_id int,
    parameter_id varchar(64),
    vehicle_id varchar(64),
    alarm_level varchar(32),
    alarm_volume varchar(32),
    speech int,
    alarm_video_duration int,
    video_resolution varchar(32),
    photograph_number int,
    camera_resolution varchar(32),
    photograph_time int,
    speed_limit int,
    duration_threshold int,
    protocol_type int,
    param_type int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_adas_platform_param_setting: DataMaintenanceDaoImpl.getAdasPlatformSetting
CREATE TABLE IF NOT EXISTS zw_m_adas_platform_param_setting (
    vehicle_id varchar(64),
    event_code varchar(20),
    distance_threshold int NOT NULL DEFAULT 0,
    distance_num int NOT NULL DEFAULT 0,
    time_num int NOT NULL DEFAULT 0,
    time_threshold int NOT NULL DEFAULT 0,
    one_level_deal_time_interval int,
    two_level_deal_time_interval int,
    three_level_deal_time_interval int,
    push_switch tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_administration: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_administration (
    id varchar(64),
    name varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_alarm_parameter: DataMaintenanceDaoImpl.findAlarmParamSettings
CREATE TABLE IF NOT EXISTS zw_m_alarm_parameter (
    id varchar(64),
    alarm_type_id varchar(64),
    param_code varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_alarm_parameter_setting: DataMaintenanceDaoImpl.findAlarmParamSettings
CREATE TABLE IF NOT EXISTS zw_m_alarm_parameter_setting (
    alarm_parameter_id varchar(64),
    vehicle_id varchar(64),
    parameter_value varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_alarm_type: DataMaintenanceDaoImpl.findAlarmParamSettings/findAllAlarmType
CREATE TABLE IF NOT EXISTS zw_m_alarm_type (
    id varchar(64),
    name varchar(255),
    pos varchar(16),
    type varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_assignment: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_assignment (
    id varchar(64),
    name varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_assignment_vehicle: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_assignment_vehicle (
    assignment_id varchar(64),
    vehicle_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_circle: DataMaintenanceDaoImpl.circleInfos/getAllCircleInfo
CREATE TABLE IF NOT EXISTS zw_m_circle (
    id varchar(64),
    name varchar(255),
    type varchar(64),
    description varchar(255),
    longitude double NOT NULL DEFAULT 0,
    latitude double NOT NULL DEFAULT 0,
    radius double NOT NULL DEFAULT 0,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_config: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_config (
    id varchar(64),
    vehicle_id varchar(64),
    device_id varchar(64),
    sim_card_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_config_professionals: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_config_professionals (
    config_id varchar(64),
    professionals_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_designate_info: DataMaintenanceDaoImpl.getAllNotFinishedTaskDesignateInfo
CREATE TABLE IF NOT EXISTS zw_m_designate_info (
    id varchar(64),
    designate_name varchar(255),
    task_id varchar(64),
    start_date date,
    end_date date,
    date_duplicate_type varchar(64)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_device_info: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_device_info (
    id varchar(64),
    device_number varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_fence_config: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_fence_config (
    id varchar(64),
    fence_id varchar(64),
    vehicle_id varchar(64),
    speed double,
    alarm_start_time datetime,
    alarm_end_time datetime,
    alarm_start_date datetime,
    alarm_end_date datetime,
    alarm_in_platform int,
    alarm_out_platform int,
    night_max_speed double,
    night_limit_time varchar(32),
    alarm_source int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_fence_info: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_fence_info (
    id varchar(64),
    shape varchar(64),
    type varchar(64),
    fence_type_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_fence_type: DataMaintenanceDaoImpl.getAllPolygonInfo/getAllCircleInfo/getAllLineInfo
CREATE TABLE IF NOT EXISTS zw_m_fence_type (
    id varchar(64),
    fence_type_name varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_io_vehicle_config: DataMaintenanceDaoImpl.getFunctionDetectionTypes
CREATE TABLE IF NOT EXISTS zw_m_io_vehicle_config (
    vehicle_id varchar(64),
    function_id varchar(64),
    io_site int,
    io_type int,
    high_signal_type int,
    low_signal_type int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_line: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_line (
    id varchar(64),
    name varchar(255),
    type varchar(64),
    description varchar(255),
    width int NOT NULL DEFAULT 0,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_line_content: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_line_content (
    line_id varchar(64),
    sort_order int,
    longitude double,
    latitude double,
    type varchar(64),
    segment_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_line_segment: DataMaintenanceDaoImpl.getSegmentLineInfos
CREATE TABLE IF NOT EXISTS zw_m_line_segment (
    id varchar(64),
    line_id varchar(64),
    segment_sort int,
    `offset` int NOT NULL DEFAULT 0,
    maximum_speed double,
    overlength_threshold int,
    shortage_threshold int,
    overspeed_time int,
    night_max_speed double,
    night_limit_time varchar(32),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_line_segment_content: DataMaintenanceDaoImpl.getSegmentLineInfos
CREATE TABLE IF NOT EXISTS zw_m_line_segment_content (
    line_segment_id varchar(64),
    sort_order int,
    longitude double,
    latitude double,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_line_spot: DataMaintenanceDaoImpl.platInfo
CREATE TABLE IF NOT EXISTS zw_m_line_spot (
    id varchar(64),
    line_id varchar(64),
    name varchar(255),
    longitude double,
    latitude double,
    arrive_time datetime,
    leave_time datetime,
    description varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_monitor_designate_info: DataMaintenanceDaoImpl.getAllNotFinishedTaskDesignateInfo
CREATE TABLE IF NOT EXISTS zw_m_monitor_designate_info (
    designate_info_id varchar(64),
    monitor_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_monitor_scheduled_info: DataMaintenanceDaoImpl.getAllNotFinishedScheduledInfo
CREATE TABLE IF NOT EXISTS zw_m_monitor_scheduled_info (
    scheduled_info_id varchar(64),
    monitor_id varchar(64),
    start_date date,
    end_date date,
    date_duplicate_type varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_oversee: DataMaintenanceDaoImpl.getOverseeList, OverseeDaoImpl.getOverseeSettingById
CREATE TABLE IF NOT EXISTS zw_m_oversee (
    id varchar(64),
    oversee_people varchar(255),
    oversee_level varchar(64),
    valid_response_time bigint,
    oversee_interval_time int,
    oversee_phone varchar(64),
    oversee_mail varchar(255),
    group_id varchar(64),
    remark varchar(255),
    on_off int NOT NULL DEFAULT 0,
    auto int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_oversee_level: DataMaintenanceDaoImpl.getOverseeList, OverseeDaoImpl.getOverseeSettingById
CREATE TABLE IF NOT EXISTS zw_m_oversee_level (
    id varchar(64),
    level int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_people_info: DataMaintenanceDaoImpl.findUsers
CREATE TABLE IF NOT EXISTS zw_m_people_info (
    id varchar(64),
    org_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_polygon: DataMaintenanceDaoImpl.getPolygonInfos/getAllPolygonInfo
CREATE TABLE IF NOT EXISTS zw_m_polygon (
    id varchar(64),
    name varchar(255),
    type varchar(64),
    description varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_polygon_content: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_polygon_content (
    polygon_id varchar(64),
    sort_order int,
    longitude double,
    latitude double,
    lon_send double,
    lat_send double,
    region_count int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_professionals_info: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_professionals_info (
    id varchar(64),
    name varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_rectangle: DataMaintenanceDaoImpl.rectangInfos
CREATE TABLE IF NOT EXISTS zw_m_rectangle (
    id varchar(64),
    name varchar(255),
    type varchar(64),
    left_longitude double NOT NULL DEFAULT 0,
    left_latitude double NOT NULL DEFAULT 0,
    right_longitude double NOT NULL DEFAULT 0,
    right_latitude double NOT NULL DEFAULT 0,
    description varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_risk_event: DataMaintenanceDaoImpl.getAllAdasCalculateFactor/getAdasRiskEventList, RiskEventAggByMonitor(AndGroup)WindowFunction
CREATE TABLE IF NOT EXISTS zw_m_risk_event (
    function_id int,
    protocol_type tinyint,
    risk_type_num tinyint,
    risk_event varchar(64) NOT NULL DEFAULT '',
    alarm_pos varchar(16),
    index_pos int,
    `808_pos` int,
    interval_time int NOT NULL DEFAULT 30,
    one_level tinyint NOT NULL DEFAULT 4,
    two_level tinyint NOT NULL DEFAULT 9,
    one_speed float NOT NULL DEFAULT 30,
    two_speed float NOT NULL DEFAULT 40,
    three_speed float NOT NULL DEFAULT 50,
    one_speed_factor float NOT NULL DEFAULT 0.3,
    two_speed_factor float NOT NULL DEFAULT 0.4,
    three_speed_factor float NOT NULL DEFAULT 0.5,
    event_common_field varchar(64),
    event_common_name varchar(64)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_risk_vehicle: DataMaintenanceDaoImpl.addRiskVehicleByBatch/deleteRiskVehicleByBatch
CREATE TABLE IF NOT EXISTS zw_m_risk_vehicle (
    id varchar(64),
    vehicle_id varchar(64),
    fatigue_p int,
    fatigue_t int,
    distract_p int,
    distract_t int,
    collision_p int,
    collision_t int,
    abnormal_p int,
    abnormal_t int,
    camera_resolution varchar(32),
    video_resolution varchar(32),
    alarm_volume int,
    sensitivity int,
    flag tinyint,
    create_data_time datetime,
    create_data_username varchar(64)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_risk_vehicle_config_zh: DataMaintenanceDaoImpl.addRiskVehicleConfig/deleteRiskVehicleConfig
CREATE TABLE IF NOT EXISTS zw_m_risk_vehicle_config_zh (
    id varchar(64),
    vehicle_id varchar(64),
    risk_id varchar(64),
    low_speed_level varchar(32),
    low_speed int,
    high_speed_level varchar(32),
    high_speed int,
    low_speed_recording int,
    high_speed_recording int,
    video_recording_time int,
    photograph_number int,
    photograph_time int,
    one_level_alarm_enable int,
    two_level_alarm_enable int,
    road_mark_alarm_enable int,
    initiative_capture_alarm_enable int,
    one_level_voice_enable int,
    two_level_voice_enable int,
    voice_enable int,
    initiative_capture_voice_enable int,
    time_interval int,
    check_switch int,
    timing_photo_interval int,
    distance_photo_interval int,
    timing_photo int,
    distance_capture int,
    timing_capture int,
    number_threshold int,
    dsm_adas_time_interval int,
    flag tinyint,
    create_data_time datetime,
    create_data_username varchar(64)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_scheduled_info: DataMaintenanceDaoImpl.getAllNotFinishedScheduledInfo
CREATE TABLE IF NOT EXISTS zw_m_scheduled_info (
    id varchar(64),
    scheduled_name varchar(255),
    end_date date
) DEFAULT CHARSET=utf8mb4;

-- zw_m_scheduled_item_info: DataMaintenanceDaoImpl.getScheduledItemInfoByScheduledId
CREATE TABLE IF NOT EXISTS zw_m_scheduled_item_info (
    id varchar(64),
    scheduled_info_id varchar(64),
    fence_info_id varchar(64),
    start_time varchar(16),
    end_time varchar(16),
    relation_alarm varchar(64),
    residence_time int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_sensor_info: DataMaintenanceDaoImpl.getMonitorBandTyreNumber
CREATE TABLE IF NOT EXISTS zw_m_sensor_info (
    id varchar(64),
    sensor_type int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_sensor_vehicle: DataMaintenanceDaoImpl.getMonitorBandTyreNumber
CREATE TABLE IF NOT EXISTS zw_m_sensor_vehicle (
    vehicle_id varchar(64),
    sensor_id varchar(64),
    number_of_tires int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_sim_card_info: DataMaintenanceDaoImpl
CREATE TABLE IF NOT EXISTS zw_m_sim_card_info (
    id varchar(64),
    simcard_number varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_switch_type: DataMaintenanceDaoImpl.getFunctionDetectionTypes
CREATE TABLE IF NOT EXISTS zw_m_switch_type (
    id varchar(64),
    name varchar(255),
    state_one varchar(64),
    state_two varchar(64),
    identify varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_task_info: DataMaintenanceDaoImpl.getTaskItemInfoByTaskId
CREATE TABLE IF NOT EXISTS zw_m_task_info (
    id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_task_item_info: DataMaintenanceDaoImpl.getTaskItemInfoByTaskId
CREATE TABLE IF NOT EXISTS zw_m_task_item_info (
    id varchar(64),
    task_id varchar(64),
    fence_info_id varchar(64),
    start_time varchar(16),
    end_time varchar(16),
    relation_alarm varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_thing_info: DataMaintenanceDaoImpl.findThingInfos
CREATE TABLE IF NOT EXISTS zw_m_thing_info (
    id varchar(64),
    name varchar(255),
    thing_number varchar(64),
    group_id varchar(64),
    category varchar(64),
    type varchar(64),
    label varchar(64),
    model varchar(64),
    material varchar(64),
    weight varchar(64),
    spec varchar(64),
    manufacture varchar(255),
    dealer varchar(255),
    place varchar(255),
    product_date date,
    thing_photo varchar(255),
    remark varchar(255),
    thing_icon varchar(255),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_travel_line: DataMaintenanceDaoImpl.getTravelLineInfos/getSegmentLineInfos
CREATE TABLE IF NOT EXISTS zw_m_travel_line (
    id varchar(64),
    name varchar(255),
    line_type varchar(64),
    description varchar(255),
    start_longitude double NOT NULL DEFAULT 0,
    start_latitude double NOT NULL DEFAULT 0,
    end_longitude double NOT NULL DEFAULT 0,
    end_latitude double NOT NULL DEFAULT 0,
    line_offset int NOT NULL DEFAULT 0,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_event: EsJobSink.outputRiskEventDay
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_event (
    vid varchar(64) NOT NULL,
    time bigint NOT NULL,
    group_id varchar(64) NOT NULL,
    vehicle_crash int,
    left_offset int,
    right_offset int,
    distance int,
    pedestrian_collisions int,
    change_lanes int,
    obstacles int,
    accelerate int,
    slow_down int,
    turn int,
    road_mark_transfinite int,
    phone int,
    smoke int,
    eye_close int,
    yawning int,
    abnormal_posture int,
    distracted_driving int,
    inconformity_certificate int,
    no_driver_detected int,
    driver_exception int,
    keep_out int,
    infrared_blocking int,
    fatigue_driving int,
    driver_behavior_monitor_failure int,
    off_wheel int,
    not_wearing_seat_belt int,
    assist_failure int,
    idle_speed int,
    abnormal_flame_out int,
    neutral_taxiing int,
    engine_overdrive int,
    timeout_driving int,
    quick_crossing int,
    high_tire_pressure int,
    low_tire_pressure int,
    high_tire_temperature int,
    sensor_anomaly int,
    imbalance_tire_pressure int,
    slow_leak int,
    low_battery int,
    close_behind int,
    left_rear_approach int,
    right_rear_approach int,
    left_blind_alert int,
    right_blind_alert int,
    total int,
    abormal_load int,
    over_man int,
    peripheral_state_exception int,
    network_speed int,
    vehicle_offset int,
    blind_spot_monitoring int,
    over_speed int,
    line_offset int,
    forbid int,
    equipment_abnormal int,
    left_offset_warning int,
    right_offset_warning int,
    other int,
    solid_line_change int,
    rollover_collision int,
    PRIMARY KEY (vid, time, group_id)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_event_hour: EsJobSink.outputRiskEventHour
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_event_hour (
    vid varchar(64) NOT NULL,
    time bigint NOT NULL,
    total int,
    PRIMARY KEY (vid, time)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_event_rank: EsJobSink.outputRiskEventRank
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_event_rank (
    vid varchar(64) NOT NULL,
    time int NOT NULL,
    total int,
    PRIMARY KEY (vid, time)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_online_time: EsJobSink.outputveOnline, ReportWorker.calEsJobVeOffline
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_online_time (
    vid varchar(64) NOT NULL,
    time varchar(10) NOT NULL,
    status int,
    PRIMARY KEY (vid, time)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_risk: EsJobSink.outputRiskTypeDay/outputRiskLvDay
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_risk (
    vid varchar(64) NOT NULL,
    time int NOT NULL,
    tired int,
    crash int,
    exception int,
    distraction int,
    cluster int,
    intense_driving int,
    total int,
    general int,
    heavier int,
    serious int,
    special_serious int,
    PRIMARY KEY (vid, time)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_adas_risk_hour: EsJobSink.outputRiskTypeHour
CREATE TABLE IF NOT EXISTS zw_m_vehicle_adas_risk_hour (
    vid varchar(64) NOT NULL,
    time int NOT NULL,
    tired int,
    crash int,
    exception int,
    distraction int,
    cluster int,
    intense_driving int,
    total int,
    PRIMARY KEY (vid, time)
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_category: DataMaintenanceDaoImpl.getVidCache/updateVidCache
CREATE TABLE IF NOT EXISTS zw_m_vehicle_category (
    id varchar(64),
    vehicle_category varchar(64),
    ico varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_info: DataMaintenanceDaoImpl.getVidCache/updateVidCache
CREATE TABLE IF NOT EXISTS zw_m_vehicle_info (
    id varchar(64),
    brand varchar(64),
    vehicle_type varchar(64),
    plate_color int,
    vehicle_icon varchar(64),
    group_id varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_vehicle_type: DataMaintenanceDaoImpl.getVidCache/updateVidCache
CREATE TABLE IF NOT EXISTS zw_m_vehicle_type (
    id varchar(64),
    vehicle_type varchar(64),
    vehicle_category varchar(64),
    flag tinyint
) DEFAULT CHARSET=utf8mb4;

-- zw_m_video_channel_setting: DataMaintenanceDaoImpl.getMonitorBandLogicChannel
CREATE TABLE IF NOT EXISTS zw_m_video_channel_setting (
    vehicle_id varchar(64),
    logic_channel int,
    flag tinyint
) DEFAULT CHARSET=utf8mb4;
