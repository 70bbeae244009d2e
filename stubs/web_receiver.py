#!/usr/bin/env python3
"""Stand-in for the platform's web receiver of the program's ZMQ messages, a program of the platform that can't be had here.

ZMQ ROUTERs on 127.0.0.1 for the program's DEALER sockets: zmqConfig.connect (7011: the alarm pushes of
UnionAndAlarmPushSink, LongOffLineAlarmFlatMap, LongOffLineSink) and zmq.host.send (7012: ZmqSender's ADAS alarms,
routed to zmq.identity.receiver.web). Each message received is printed as one line: the bind address, the sender's
identity, the routing frames, a summary (for a pushed Message: the msgID and monitorId of its desc and the push and
global alarm sets and alarm start times of its body; for a JSON array: its length and each element's
riskId/eventId/id), then the whole message. Runs until interrupted, or for --seconds.

    /usr/bin/python3 stubs/web_receiver.py [--bind tcp://127.0.0.1:7011 ...] [--seconds N]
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
    try:
        message = json.loads(text)
        if isinstance(message, list):
            return '%d item(s): %s' % (len(message), '; '.join(
                ' '.join('%s=%s' % (k, e[k]) for k in ('riskId', 'eventId', 'id') if isinstance(e, dict) and k in e)
                for e in message))
        desc = message.get('desc') or {}
        body = body_of(message.get('data'))
        return 'msgID=%s monitorId=%s pushAlarmSet=%s globalAlarmSet=%s alarmStartTimeList=%s' % (
            desc.get('msgID'), desc.get('monitorId'), body.get('pushAlarmSet'), body.get('globalAlarmSet'),
            body.get('alarmStartTimeList'))
    except (ValueError, AttributeError):
        return 'not a pushed message'


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--bind', action='append')
    parser.add_argument('--seconds', type=float, default=0)
    args = parser.parse_args()

    context = zmq.Context.instance()
    poller = zmq.Poller()
    sockets = {}
    for address in args.bind or ['tcp://127.0.0.1:7011', 'tcp://127.0.0.1:7012']:
        socket = context.socket(zmq.ROUTER)
        socket.bind(address)
        poller.register(socket, zmq.POLLIN)
        sockets[socket] = address
        print('web receiver on', address, flush=True)
    end = time.time() + args.seconds if args.seconds else None
    while end is None or time.time() < end:
        for socket, _ in poller.poll(500):
            frames = socket.recv_multipart()
            text = frames[-1].decode('utf-8', 'replace')
            print(sockets[socket], 'received from', frames[0].decode('utf-8', 'replace'),
                  ' '.join(f.decode('utf-8', 'replace') for f in frames[1:-1]), summary(text), text, flush=True)


if __name__ == '__main__':
    main()
