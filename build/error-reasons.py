#!/usr/bin/env python3
"""Reads a javac log and prints, for each file with errors, the first missing symbols or messages
(file<TAB>reason), so that the README can say why a file stays out of the build."""
import re, sys, collections
root, log = sys.argv[1], sys.argv[2]
reasons = collections.OrderedDict()
cur = None
for line in open(log, encoding='utf-8', errors='replace'):
    m = re.match(r'^(\S+\.java):\d+: error: (.*)', line)
    if m:
        cur = m.group(1).replace(root + '/', '')
        reasons.setdefault(cur, [])
        if not m.group(2).startswith('cannot find symbol'):
            r = m.group(2).strip()
            if r not in reasons[cur]:
                reasons[cur].append(r)
        continue
    m = re.match(r'^\s+symbol:\s+(?:class|variable|method|package)?\s*(.*)', line)
    if m and cur:
        r = 'missing ' + m.group(1).strip()
        if r not in reasons[cur]:
            reasons[cur].append(r)
for f, rs in reasons.items():
    print('%s\t%s' % (f, '; '.join(rs[:3])))
