#!/usr/bin/env python3
"""Stand-in for the platform's devops monitor, an HTTP service that can't be had here.

DevOpsUtil (monitor.enable=true) posts its heartbeats, task states and alarms to monitor.push.url as the form body
"data=<json>". This server accepts those posts on 127.0.0.1 and prints each one's message type and JSON, one line each.

    /usr/bin/python3 stubs/monitor_push.py [--port 7020]
"""
import argparse
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        data = json.loads(parse_qs(body).get('data', ['{}'])[0])
        print(data.get('messageType'), json.dumps(data, ensure_ascii=False), flush=True)
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.end_headers()
        self.wfile.write(b'{"code":0}')

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=7020)
    args = parser.parse_args()
    HTTPServer(('127.0.0.1', args.port), Handler).serve_forever()


if __name__ == '__main__':
    main()
