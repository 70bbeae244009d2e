#!/usr/bin/env python3
"""Stand-in for the road-network service (road-level and speed-limit lookup), an HTTP service that can't be had here.

FenceRouterAlarm asks it, when road.net.switch is on, for the road under a vehicle's last three points
(RoadNetHttpClientUtil.getRoadNetLocation: GET road.net.url.truck.car?points=lon,lat,...&speed=...&carid=...) and
reads result.road's road_level_code, limit_speed and truck_speedlimit. With no road map here, this plain stand-in
derives the road level (1 highway .. 5 other road) from the last point's position on a 0.1 degree grid and answers the
usual limit of that level (km/h). Each request is printed on one line.

    /usr/bin/python3 stubs/road_net_server.py [--port 7021]
"""
import argparse
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

LIMITS = {1: 100, 2: 80, 3: 70, 4: 60, 5: 40}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(urlparse(self.path).query)
        points = [float(p) for p in query.get('points', ['0,0'])[0].split(',')]
        longitude, latitude = points[-2], points[-1]
        level = int(abs(longitude) * 10 + abs(latitude) * 10) % 5 + 1
        road = {'road_level_code': level, 'limit_speed': LIMITS[level], 'truck_speedlimit': LIMITS[level]}
        print(self.path, '->', road, flush=True)
        body = json.dumps({'status': 'ok', 'result': {'road': road}}).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=7021)
    args = parser.parse_args()
    HTTPServer(('127.0.0.1', args.port), Handler).serve_forever()


if __name__ == '__main__':
    main()
