/*
 * Runs a background ZeroMQ DEALER client that connects to the configured maintenance endpoint,
 * announces READY, and exchanges heartbeats with the server. Messages with more than one frame are
 * routed by the text of their first frame: "fence" goes to queue, "adasRisk" goes to
 * adasParameterQueue, and "shanxi" updates a cache. The queues and the executor are static, so
 * open() starts this thread only once per loaded class, along with any Runnable classes listed in
 * zmqWorkers. Consumers elsewhere in the same JVM take from the static queues.
 */
package com.zw.streaming.zmq;

import com.google.common.collect.Lists;
import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.utils.CacheDataUtil;
import com.zw.streaming.utils.OtherUtil;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.hadoop.hbase.util.Bytes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZFrame;
import org.zeromq.ZMQ;
import org.zeromq.ZMsg;

public class StaticDataSpout {

    private static Logger logger = LoggerFactory.getLogger(StaticDataSpout.class);


    private ParameterTool params;

    /**
     * This stays null until the first open(), and that null check is what stops a second open()
     * from starting more threads.
     */
    private static ExecutorService taskExecutor;
    /**
     * ZMQ接收消息的服务端地址
     */
    public String maintenance;
    /**
     * Unbounded, so put() does not wait for space, and bodies pile up if nothing drains it.
     */
    public static final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    //ADAS推送静态数据输入队列
    public static final LinkedBlockingQueue<Object> adasParameterQueue = new LinkedBlockingQueue<>();
    //driverAlert推送静态数据输出队列
    public static List<OverseeForm> overseeParameterList = Lists.newLinkedList();
    /**
     * Counts 2-second polls that may pass without any message before the socket is rebuilt, so
     * five polls means about 10 seconds of silence.
     */
    private static final int HEARTBEAT_LIVENESS = 5; //  5-6 is reasonable
    private static final int HEARTBEAT_INTERVAL = 1000;  //  msecs
    /**
     * Backoff example: the sleeps run 20000, 40000, 60000, 60000 ms and so on. The running total
     * grows 40000, 100000, 160000, and so on, until it reaches 600000 after ten failures. From
     * then on each wait is 600000 ms.
     */
    private static final int INTERVAL_INIT = 20000;  //  Initial reconnect
    private static final int INTERVAL_MAX = 60000;  //  After exponential backoff
    private static final int RECONNECT_INTERVAL_MAX = 600000; //超过10分钟才请求一次
    private static final String PPP_HEARTBEAT = "HEARTBEAT";  //  Signals worker heartbeat
    private static final String PPP_READY = "READY";    //  Signals worker is ready
    /**
     * Set in open() before the thread starts. When it is non-empty, it prefixes the socket
     * identity.
     */
    private static String localIp;

    /**
     * An inner class, so it reads the outer instance's maintenance and poller fields.
     */
    class MaintenanceQueue implements Runnable {

        /**
         * Each call opens a fresh DEALER socket and registers it with the poller that run() checks
         * at index 0. It then sends READY, so the server is told about every reconnect.
         */
        private ZMQ.Socket createSocket(ZContext ctx) {
            ZMQ.Socket worker = ctx.createSocket(SocketType.DEALER);
            worker.connect(maintenance);
            worker.setLinger(2000);
            if (StringUtils.isNotEmpty(localIp)) {
                // Identity is the local IP bytes followed by the 4-byte process id. This keeps
                // workers on the same host distinct.
                worker.setIdentity(Bytes.add(StaticDataSpout.localIp.getBytes(), getProcessID()));
            }
            poller.register(worker, ZMQ.Poller.POLLIN);
            logger.info("zmq worker ready");
            ZFrame frame = new ZFrame(PPP_READY);
            frame.send(worker, 0);
            return worker;
        }

        @Override
        public void run() {
            ZContext ctx = new ZContext();
            poller = ctx.createPoller(1);
            ZMQ.Socket worker = createSocket(ctx);


            //  If liveness hits zero, queue is considered disconnected
            int liveness = HEARTBEAT_LIVENESS;
            int interval = INTERVAL_INIT;
            int reconnectInterval = 0;
            // HEARTBEAT goes out at most once per loop pass. Because poll can block for 2000 ms,
            // the gap between heartbeats ranges from 1000 to about 2000 ms.
            long heartBeatAt = System.currentTimeMillis() + HEARTBEAT_INTERVAL;
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    int rc = poller.poll(2000);
                    // A poll error ends the loop, after which the context and its sockets are
                    // destroyed.
                    if (rc == -1) {
                        logger.info("ZMQ轮询异常------");
                        break;
                    }

                    if (poller.pollin(0)) {
                        ZMsg msg = ZMsg.recvMsg(worker);
                        if (msg == null) {
                            logger.info("ZMQ消息为空------");
                            continue;
                        } else if (msg.size() == 1) {
                            ZFrame frame = msg.getFirst();
                            if (PPP_HEARTBEAT.equals(new String(frame.getData()))) {
                                liveness = HEARTBEAT_LIVENESS;
                                logger.debug("liveness={}", liveness);
                            } else {
                                logger.debug("invalid message");
                            }
                            frame.destroy();
                        }else {
                            // The first frame is read as the routing name and the last as the
                            // payload, and any frames between are skipped. An unknown name drops
                            // the payload without resetting liveness.
                            ZFrame identityData = msg.getFirst();
                            ZFrame messageData = msg.getLast();
                            if(messageData != null){
                                String message = new String(messageData.getData());
                                String identity = new String(identityData.getData());
                                if ("fence".equals(identity)) {
                                    liveness = HEARTBEAT_LIVENESS;
                                    try {
                                        queue.put(message);
                                        logger.debug("queue size: {}", queue.size());
                                    } catch (InterruptedException e) {
                                        // Restoring the interrupt flag makes the while condition
                                        // end the loop.
                                        Thread.currentThread().interrupt();
                                    }
                                } else if ("shanxi".equals(identity)){
                                    liveness = HEARTBEAT_LIVENESS;
                                    CacheDataUtil.updatePassengercar(message);
                                    logger.info("更新准载人数--------------");

                                }else if("adasRisk".equals(identity)){
                                    liveness = HEARTBEAT_LIVENESS;
                                    //推送box端adas静态数据
                                    try {
                                        adasParameterQueue.put(message);
                                        logger.info("adas参数队列的大小为：{}",adasParameterQueue.size());
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                    }
                                }
                                identityData.destroy();
                                messageData.destroy();
                            }
                        }
                        // Any received message, even an invalid one, resets the backoff to its
                        // starting values.
                        interval = INTERVAL_INIT;
                        reconnectInterval = 0;
                        msg.destroy();

                    } else if (--liveness <= 0) {
                        // 长时间没有消息则断开重连，重试间隔递增
                        logger.info("heartbeat failure, can't reach clbs zmq server ");
                        logger.info("reconnecting clbs zmq server in {} millisecond", interval);
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        // Once the total wait reaches 600000 ms, liveness is no longer restored,
                        // so every later silent poll leads straight into another 10-minute wait
                        // and reconnect.
                        if (reconnectInterval >= RECONNECT_INTERVAL_MAX) {
                            interval = RECONNECT_INTERVAL_MAX;
                        } else {
                            if (interval < INTERVAL_MAX) {
                                interval += INTERVAL_INIT;
                            }
                            reconnectInterval += interval;
                            liveness = HEARTBEAT_LIVENESS;
                        }
                        // The old socket is unregistered and destroyed first, so the poller only
                        // ever watches the replacement.
                        poller.unregister(worker);
                        ctx.destroySocket(worker);
                        worker = createSocket(ctx);
                    }
                    logger.debug("" + liveness);
                    if (System.currentTimeMillis() > heartBeatAt) {
                        heartBeatAt = System.currentTimeMillis() + HEARTBEAT_INTERVAL;
                        logger.debug("storm worker heartbeat");
                        ZFrame frame = new ZFrame(PPP_HEARTBEAT);
                        frame.send(worker, 0);
                    }
                } catch (Exception e) {
                    // Any other exception is logged and the loop goes on with the same socket.
                    logger.info("ZMQ异常------", e);
                }
            }
            ctx.destroy();
        }

    }

    /**
     * Assigned in run() before createSocket uses it, so createSocket must never run before the
     * poller exists.
     */
    private ZMQ.Poller poller;

    public StaticDataSpout(ParameterTool params) {
        this.params = params;
    }

    /**
     * Parses the part of the runtime name before "@" as an int. If that part is not numeric, it
     * throws NumberFormatException.
     */
    private static byte[] getProcessID() {
        RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
        int processID = Integer.parseInt(runtimeMXBean.getName().split("@")[0]);
        logger.info("进程号：{}", processID);
        return Bytes.toBytes(processID);
    }

    public synchronized void open() throws Exception {
        if (taskExecutor == null) {
            logger.info("storm staticDataSpout open++++++++++++++++++++++++++++++++++++");

            // 创建线程池
            taskExecutor = Executors.newFixedThreadPool(4);
            // getRequired throws if the key is missing. maintenance is set before the thread
            // starts, so createSocket sees the value.
            maintenance = params.getRequired("zmqConfig.maintenance");
            localIp = OtherUtil.getLocalhostIp();
            // MaintenanceQueue takes one of the four pool threads. Listed workers beyond three
            // wait until a thread frees up.
            taskExecutor.execute(new MaintenanceQueue());
            String zmqWorkers = params.get("zmqWorkers");
            if (StringUtils.isEmpty(zmqWorkers)) {
                return;
            }
            String[] zmqWorkerList = zmqWorkers.split(",");
            List<Runnable> workers = new ArrayList<>(4);
            for (String zmqWorker : zmqWorkerList) {
                // Each listed name needs a no-argument constructor and must implement Runnable, or
                // open() throws. All are built before any of them start, but MaintenanceQueue is
                // already running by then.
                Runnable worker = (Runnable) Class.forName(zmqWorker).newInstance();
                workers.add(worker);
                logger.info("Add worker: {}", zmqWorker);
            }
            for (Runnable worker : workers) {
                taskExecutor.execute(worker);
            }
        }
    }


    public static ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * Setting the executor to null lets the next open() start everything again.
     */
    public static void setTaskExecutor(ExecutorService taskExecutor) {
        StaticDataSpout.taskExecutor = taskExecutor;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    /**
     * Returns the shared static list itself, so callers change the same list.
     */
    public static List<OverseeForm> getOverseeParameterList() {
        return overseeParameterList;
    }
}
