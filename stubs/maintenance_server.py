#!/usr/bin/env python3
"""Stand-in for the platform's static-data (maintenance) server, a program of the platform that can't be had here.

A ZMQ ROUTER on 127.0.0.1 (zmqConfig.maintenance) for the program's StaticDataSpout: each READY or HEARTBEAT of a
worker is answered with a HEARTBEAT, and the update given on the command line (topic and payload) is sent once to
each worker that shows up. Topics: fence (SubFenceManager, e.g. "1,<vehicleId>"), adasRisk (SubAdasManager, a JSON
array of "<x>op#key#value"), shanxi. Runs until interrupted, or for --seconds.

    /usr/bin/python3 stubs/maintenance_server.py [--bind tcp://127.0.0.1:7010] [--seconds N] [TOPIC PAYLOAD]
"""
import argparse
import time

import zmq


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--bind', default='tcp://127.0.0.1:7010')
    parser.add_argument('--seconds', type=float, default=0)
    parser.add_argument('topic', nargs='?')
    parser.add_argument('payload', nargs='?')
    args = parser.parse_args()

    socket = zmq.Context.instance().socket(zmq.ROUTER)
    socket.bind(args.bind)
    print('maintenance server on', args.bind, flush=True)
    served = set()
    end = time.time() + args.seconds if args.seconds else None
    while end is None or time.time() < end:
        if not socket.poll(500):
            continue
        frames = socket.recv_multipart()
        worker, signal = frames[0], frames[-1].decode()
        if signal not in ('READY', 'HEARTBEAT'):
            continue
        socket.send_multipart([worker, b'HEARTBEAT'])
        if args.topic and worker not in served:
            served.add(worker)
            socket.send_multipart([worker, args.topic.encode(), args.payload.encode()])
            print('sent', args.topic, args.payload, 'to', worker.hex(), flush=True)


if __name__ == '__main__':
    main()
