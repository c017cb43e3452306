#!/usr/bin/env python3
# Stand-in for the remote virtual service, which manages hypervisor hosts and can't be had here.
# It answers the paths VirtualServiceAPProxy posts to, from stubs/hosts.json, keeping changes in
# memory. Start: python3 stubs/virtual_service.py [port]  (8090 by default)
import json
import os
import sys
import uuid
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

PREFIX = "/service/pelvirio/virtual/"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "hosts.json"), encoding="utf-8") as f:
    HOSTS = json.load(f)


def find_host(hostid):
    return next((h for h in HOSTS if h["hostid"] == hostid), None)


def ip_problem(ip):
    parts = str(ip).split(".")
    if len(parts) != 4 or not all(p.isdigit() and int(p) <= 255 for p in parts):
        return "not a dotted IPv4 address: %s" % ip
    if any(v["virtualip"] == ip for h in HOSTS for v in h["virtuallist"]):
        return "ip already in use: %s" % ip
    return None


def answer(name, arg):
    """Returns (success, msg, object) for one call."""
    if name == "queryhost":
        return True, "%d hosts" % len(HOSTS), HOSTS
    host = find_host(arg.get("hostid"))
    if name == "queryhostbyid":
        return (True, "found", host) if host else (False, "no host %s" % arg.get("hostid"), None)
    if name in ("checkvirtualip", "addvirtual"):
        problem = ip_problem(arg.get("virtualip"))
        if problem:
            return False, problem, None
        if name == "checkvirtualip":
            return True, "ip available", None
        if not host:
            return False, "no host %s" % arg.get("hostid"), None
        virtual = dict(arg, virtualid=uuid.uuid4().hex, hostip=host["hostip"])
        host["virtuallist"].append(virtual)
        return True, "added to %s" % host["hostid"], virtual["virtualid"]
    for host in HOSTS:
        for virtual in host["virtuallist"]:
            if virtual["virtualid"] == arg.get("virtualid"):
                host["virtuallist"].remove(virtual)
                return True, "deleted %s" % virtual["virtualid"], None
    return False, "no virtual machine %s" % arg.get("virtualid"), None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        name = url.path[len(PREFIX):]
        if not url.path.startswith(PREFIX) or name not in (
                "queryhost", "queryhostbyid", "checkvirtualip", "addvirtual", "deletevirtual"):
            self.send_error(404)
            return
        arg = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "null") or {}
        if not parse_qs(url.query).get("token", [""])[0]:
            success, msg, obj = False, "no login", None
        else:
            success, msg, obj = answer(name, arg)
        body = json.dumps({"success": success, "msg": msg, "object": obj}).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    print("virtual service stand-in on port %d" % port)
    HTTPServer(("localhost", port), Handler).serve_forever()
