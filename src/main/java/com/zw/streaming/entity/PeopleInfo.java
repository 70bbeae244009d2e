package com.zw.streaming.entity;

import lombok.Data;

/**
 * 人员信息
 */
@Data
public class PeopleInfo {

    //主键ID
    private String id;

}
