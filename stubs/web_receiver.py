#!/usr/bin/env python3
"""Stand-in for the platform's web receiver of the ZMQ alarm pushes, a program of the platform that can't be had here.

A ZMQ ROUTER on 127.0.0.1 (zmqConfig.connect) for the DEALER sockets of the alarm push sink (UnionAndAlarmPushSink)
and the long-offline alarm (LongOffLineAlarmFlatMap, LongOffLineSink). Each message received is printed as one line:
the sender's identity, the message id and monitor id of its desc, the push and global alarm sets and alarm start
times of its body, then the whole message. Runs until interrupted, or for --seconds.

    /usr/bin/python3 stubs/web_receiver.py [--bind tcp://127.0.0.1:7011] [--seconds N]
"""
import argparse
import json
import re
import time

import zmq


def body_of(data):
    """The msgBody of the data, a JSON text in which fastjson writes integer map keys unquoted ({7211:...})."""
    body = (json.loads(data) if isinstance(data, str) else (data or {})).get('msgBody')
    return json.loads(re.sub(r'([{,])(-?\d+):', r'\1"\2":', body)) if isinstance(body, str) else (body or {})


def summary(text):
    """The desc and the body's alarm sets of a pushed Message {desc, data: "<T808Message JSON>"}."""
    try:
        message = json.loads(text)
        desc = message.get('desc') or {}
        body = body_of(message.get('data'))
        return 'msgID=%s monitorId=%s pushAlarmSet=%s globalAlarmSet=%s alarmStartTimeList=%s' % (
            desc.get('msgID'), desc.get('monitorId'), body.get('pushAlarmSet'), body.get('globalAlarmSet'),
            body.get('alarmStartTimeList'))
    except (ValueError, AttributeError):
        return 'not a pushed message'


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--bind', default='tcp://127.0.0.1:7011')
    parser.add_argument('--seconds', type=float, default=0)
    args = parser.parse_args()

    socket = zmq.Context.instance().socket(zmq.ROUTER)
    socket.bind(args.bind)
    print('web receiver on', args.bind, flush=True)
    end = time.time() + args.seconds if args.seconds else None
    while end is None or time.time() < end:
        if not socket.poll(500):
            continue
        frames = socket.recv_multipart()
        text = frames[-1].decode('utf-8', 'replace')
        print('received from', frames[0].decode('utf-8', 'replace'), summary(text), text, flush=True)


if __name__ == '__main__':
    main()
