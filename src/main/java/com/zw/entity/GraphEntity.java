/*
 * Plain bean that fastjson fills through its setters from a graph definition. Runner iterates jobs
 * directly, so a definition without jobs fails there.
 */
package com.zw.entity;

import java.util.List;

/**
 * 数据流图：名称、要启动的zmq worker和其中的job
 */
public class GraphEntity {
    private String name;
    private String[] zmqWorkers;
    /**
     * Jobs keep the order in the JSON, and Runner wires them in that order; disabled ones remain
     * in the list and are skipped there.
     */
    private List<JobEntity> jobs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getZmqWorkers() {
        return zmqWorkers;
    }

    public void setZmqWorkers(String[] zmqWorkers) {
        this.zmqWorkers = zmqWorkers;
    }

    public List<JobEntity> getJobs() {
        return jobs;
    }

    public void setJobs(List<JobEntity> jobs) {
        this.jobs = jobs;
    }
}
