#!/usr/bin/env python3
"""Stand-in for the deck server that Downloader calls (www.flashdecks.example/makeyourown), which
can't be had here. It listens on loopback; the MIDlet reaches it through the JVM's proxy settings
(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so it answers absolute-form request lines.
Its sign-in is a plain stand-in: a listed name with its password gets that user's id.
Answers come from a data file (decks.txt beside this file), in ISO-8859-1, between <body> tags.

Usage: deckserver.py PORT [DATAFILE]"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


def load(path):
    users, decks, cards = {}, {}, {}
    with open(path, encoding="utf-8") as data:
        for line in data:
            line = line.rstrip("\n")
            if not line or line.startswith("#"):
                continue
            kind, *fields = line.split("|")
            if kind == "user":
                users[fields[0]] = (fields[1], fields[2])
            elif kind == "deck":
                decks.setdefault(users[fields[0]][1], []).append((fields[1], fields[2]))
            elif kind == "card":
                cards.setdefault(fields[0], []).append((fields[1], fields[2]))
    return users, decks, cards


def answer(data, path, query):
    users, decks, cards = data
    page = path.rsplit("/", 1)[-1]
    if page == "login.asp":
        user = users.get(query.get("un", ""))
        return user[1] if user and user[0] == query.get("pw") else "refused"
    if page == "downloaddecks.asp":
        listed = decks.get(query.get("uid", ""), [])
        return "%02d" % len(listed) + "".join("%02d%s%s" % (len(name), deck_id, name)
                                              for deck_id, name in listed)
    if page == "cardsdownload.asp":
        listed = cards.get(query.get("deckid", ""), [])
        return "%02d" % len(listed) + "".join("%03d%03d%s%s" % (len(q), len(a), q, a)
                                              for q, a in listed)
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query, keep_blank_values=True).items()}
        payload = answer(self.server.data, url.path, query)
        if payload is None:
            self.send_error(404)
            return
        body = ("<html><body>%s</body></html>" % payload).encode("iso-8859-1")
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=ISO-8859-1")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    here = os.path.dirname(os.path.abspath(__file__))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    server.data = load(sys.argv[2] if len(sys.argv) > 2 else os.path.join(here, "decks.txt"))
    print("deck server on 127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
