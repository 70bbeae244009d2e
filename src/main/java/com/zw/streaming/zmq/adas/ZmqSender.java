/*
 * Sends queued objects as JSON over a ZeroMQ DEALER socket connected to host, prefixing each with
 * the receive frame. All instances share one static ZContext and one static volatile flag, so
 * close on any sender stops every sender's loop and closes every socket of the context, and a
 * later createSocket builds a new context and sets the flag true again.
 */
package com.zw.streaming.zmq.adas;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * @Description 消息发送者
 **/
public class ZmqSender implements Runnable, Serializable {
    private final Logger logger = LoggerFactory.getLogger(ZmqSender.class);
    private static final long serialVersionUID = 1L;
    private String receive;
    private LinkedBlockingQueue<Object> sendQueue;
    private String host;
    private static ZContext ctx = new ZContext();
    public static volatile boolean flag;

    public ZmqSender(String host, String receive, LinkedBlockingQueue<Object> sendQueue) {
        this.receive = receive;
        this.sendQueue = sendQueue;
        this.host = host;
        //设置发送为开启状态
        flag = true;
    }


    /**
     * 发送消息函数
     *
     * @param message
     * @param worker
     */
    private void sendMsg(String message, ZMQ.Socket worker) {
        // Sends a two-frame message: receive first, then the JSON text.
        worker.sendMore(receive);
        worker.send(message);
    }

    @Override
    public void run() {
        //创建一个 Socket 代理
        ZMQ.Socket worker = createSocket();
        // A close from another thread is seen only after take returns, because take blocks while
        // the queue is empty.
        while (!Thread.currentThread().isInterrupted() && flag) {
            try {
                //从循环队列中获取要执行的消息
                String message = JSON.toJSONString(sendQueue.take());
                if (flag && !"".equals(message)) {
                    sendMsg(message, worker);
                }
            } catch (InterruptedException e) {
                break;
            }
        }
        logger.info("消费zmq消息的循环队列结束了");
        // Disconnects and closes only this sender's socket, unless close() or a replaced context
        // already closed it, and keeps the context open for reuse.
        if (ctx.getSockets().contains(worker)) {
            worker.disconnect(host);
            worker.close();
        }
    }


    /**
     * Closes all sockets of the shared context, not just this sender's, and destroys the context
     * only when the argument is true.
     */
    private void closeCtx(boolean flag) {
        if (!ctx.isClosed()) {
            List<ZMQ.Socket> sockets = ctx.getSockets();
            for (ZMQ.Socket socket : sockets) {
                socket.disconnect(host);
                socket.close();
            }
            if (flag) {
                ctx.destroy();
            }
        }
    }

    /**
     * 生成通信的socket
     *
     * @return
     */
    private ZMQ.Socket createSocket() {
        //上下文已关闭时重新创建上下文环境
        if (ctx.isClosed()) {
            synchronized (ZmqSender.class) {
                // Checked again under the lock so two threads that saw a closed context create
                // only one replacement.
                if (ctx.isClosed()) {
                    ctx = new ZContext();
                    logger.info("重新创建ctx上下文环境");
                }
            }
        }
        ZMQ.Socket worker = ctx.createSocket(SocketType.DEALER);
        worker.connect(host);
        //设置 ZeroMQ 套接字的 Linger 超时时间，即设置套接字在关闭时等待消息发送完成的最长时间
        worker.setLinger(2000);
        // Re-enables the shared flag, so creating a socket restarts sending after an earlier
        // close.
        flag = true;
        return worker;
    }

    public void close() {
        flag = false;
        logger.info("zmq被中止了");
        // flag is false here, so the argument is true and the context is destroyed.
        closeCtx(!flag);
    }
}
