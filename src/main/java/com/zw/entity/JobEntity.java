/*
 * Holds one job's settings as a mutable bean: a name, an open flag, a source string and two string
 * arrays for transforms and workers. The array getters and setters hand over the same array
 * object, so editing a returned or passed-in array changes what this entity holds.
 */
package com.zw.entity;

public class JobEntity {
    private String jobName;
    private boolean jobOpen;
    private String jobSource;
    private String[] jobTransform;
    private String[] jobWorkers;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean getJobOpen() {
        return jobOpen;
    }

    public void setJobOpen(boolean jobOpen) {
        this.jobOpen = jobOpen;
    }

    public String getJobSource() {
        return jobSource;
    }

    public void setJobSource(String jobSource) {
        this.jobSource = jobSource;
    }

    public String[] getJobTransform() {
        return jobTransform;
    }

    public void setJobTransform(String[] jobTransform) {
        this.jobTransform = jobTransform;
    }

    public String[] getJobWorkers() {
        return jobWorkers;
    }

    public void setJobWorkers(String[] jobWorkers) {
        this.jobWorkers = jobWorkers;
    }

    /**
     * Defers to Object.toString, so the output is the class name plus an identity hash code and
     * shows none of the fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
