#!/usr/bin/env python3
"""Stand-in for the reverse-geocoding web service (GET /v3/geocode/regeo), an external service that can't be had here.

AddressUtil (gaode.url, gaode.key) asks it for the address of "lon,lat" points, one per request or, with batch=true,
several joined by "|". Each answer is worked out from the coordinates alone: a grid address (province by 10 degrees,
city by 1 degree, district by 0.1, township by 0.01, street by 0.001) with the street number's and the nearest
point of interest's direction and distance. Points outside 73..136 E / 3..54 N get empty ("[]") components, as
the real service gives for places it does not cover. A request without key is answered with status 0. Each request
is printed on one line (method, path and query). Runs until interrupted.

    /usr/bin/python3 stubs/regeo_server.py [--port 7025]
"""
import argparse
import json
import math
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DIRECTIONS = ['东', '东北', '北', '西北', '西', '西南', '南', '东南']


def cell(value, step):
    return int(math.floor(abs(value) / step + 1e-6))


def towards(lon, lat, to_lon, to_lat):
    """Direction (as seen from the target) and distance in metres from (to_lon, to_lat) to (lon, lat)."""
    dx = (lon - to_lon) * 111320 * math.cos(math.radians(lat))
    dy = (lat - to_lat) * 110540
    direction = DIRECTIONS[int(round(math.degrees(math.atan2(dy, dx)) / 45)) % 8]
    return direction, '%.1f' % math.hypot(dx, dy)


def regeocode(lon, lat):
    if not (73 <= lon <= 136 and 3 <= lat <= 54):
        return {'formatted_address': [], 'pois': [],
                'addressComponent': {'province': [], 'city': [], 'citycode': [], 'district': [], 'adcode': [],
                                     'township': [], 'streetNumber': {'street': [], 'number': [], 'direction': [],
                                                                      'distance': []}}}
    province = 'N%dE%d省' % (cell(lat, 10) * 10, cell(lon, 10) * 10)
    city = 'N%dE%d市' % (cell(lat, 1), cell(lon, 1))
    district = '%d%d区' % (cell(lat, 0.1) % 10, cell(lon, 0.1) % 10)
    township = '%d%d街道' % (cell(lat, 0.01) % 10, cell(lon, 0.01) % 10)
    street = '纬%d路' % (cell(lat, 0.001) % 100)
    number = '%d号' % (cell(lon, 0.001) % 100 + 1)
    # the street number stands at the south-west corner of the 0.01 degree cell, the point of interest at the centre
    # of the 0.001 degree cell
    num_dir, num_dist = towards(lon, lat, cell(lon, 0.01) / 100, cell(lat, 0.01) / 100)
    poi_dir, poi_dist = towards(lon, lat, cell(lon, 0.001) / 1000 + 0.0005, cell(lat, 0.001) / 1000 + 0.0005)
    return {
        'formatted_address': province + city + district + township + street + number,
        'addressComponent': {
            'province': province, 'city': city, 'citycode': '0%d%d' % (cell(lat, 1), cell(lon, 1)),
            'district': district, 'township': township,
            'adcode': '%02d%02d%d%d' % (cell(lat, 1) % 100, cell(lon, 1) % 100, cell(lat, 0.1) % 10,
                                        cell(lon, 0.1) % 10),
            'streetNumber': {'street': street, 'number': number, 'direction': num_dir, 'distance': num_dist},
        },
        'pois': [{'name': street + number + '大厦', 'direction': poi_dir, 'distance': poi_dist}],
    }


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        print('GET', self.path, flush=True)
        if url.path != '/v3/geocode/regeo':
            self.send_error(404)
            return
        query = parse_qs(url.query)
        if not query.get('key', [''])[0]:
            body = {'status': '0', 'info': 'INVALID_USER_KEY'}
        else:
            points = [[float(v) for v in p.split(',')] for p in query.get('location', [''])[0].split('|') if p]
            if query.get('batch', ['false'])[0] == 'true':
                body = {'status': '1', 'info': 'OK', 'regeocodes': [regeocode(*p) for p in points]}
            else:
                body = {'status': '1', 'info': 'OK', 'regeocode': regeocode(*points[0])}
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json;charset=UTF-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=7025)
    port = parser.parse_args().port
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()


if __name__ == '__main__':
    main()
