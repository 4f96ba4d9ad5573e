#!/usr/bin/env python3
"""Stand-in for the recipes server that rest/ZogRecipesREST asks, which cannot be had here.

GET /api/ZogRecipes?last=<MM/dd/yyyy HH:mm:ss>&sign=<text> answers with the JSON list of the
recipes in the data file (field names of rest/model/ZogRecipe) whose pubDate, written
"yyyy-MM-dd HH:mm:ss", is later than last. The data file is read on every request, so recipes
added to it are served at once. sign is not checked.

    python3 stubs/recipes-server/recipes_server.py [--port 8089] [--data FILE]

It listens on 127.0.0.1 and prints the address it listens on (with --port 0, a free port).
"""
import argparse
import json
import os
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LAST_FORMAT = "%m/%d/%Y %H:%M:%S"
PUB_FORMAT = "%Y-%m-%d %H:%M:%S"


def newer_than(recipes, last):
    return [r for r in recipes if datetime.strptime(r["pubDate"], PUB_FORMAT) > last]


class Handler(BaseHTTPRequestHandler):
    data_file = None

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/api/ZogRecipes":
            return self.answer(404, {"error": "not found"})
        try:
            last = datetime.strptime(parse_qs(url.query)["last"][0], LAST_FORMAT)
        except (KeyError, ValueError):
            return self.answer(400, {"error": "last must be MM/dd/yyyy HH:mm:ss"})
        with open(self.data_file, encoding="utf-8") as f:
            recipes = json.load(f)
        self.answer(200, newer_than(recipes, last))

    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "recipes.json"))
    args = parser.parse_args()
    Handler.data_file = args.data
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
