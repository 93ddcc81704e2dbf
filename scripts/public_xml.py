#!/usr/bin/env python3
"""Writes the public.xml that pins the given R classes' ids for aapt (v1).

Usage: public_xml.py OUT R.java... -- RESDIR...
Every entry of the given R classes is pinned at its given number (anim excepted: aapt v1 wants
attr as the first type, so 0x7f01 can't hold anim). Every other type that the resources hold gets
one entry pinned in a free type slot after attr, so that aapt keeps the given slots free.
Pinned ids are declared beside their pins. A given entry whose resource is missing, or two R classes that disagree, fail the build.
"""
import os, re, sys
import xml.etree.ElementTree as ET

out, rest = sys.argv[1], sys.argv[2:]
sep = rest.index("--")
r_files, res_dirs = rest[:sep], rest[sep + 1:]

given = {}  # (type, field) -> id
for path in r_files:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line) or \
            re.search(r"^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and kind and kind != "styleable":
            key, value = (kind, m.group(1)), int(m.group(2), 0)
            if given.setdefault(key, value) != value:
                sys.exit(f"{path}: {kind}.{m.group(1)} disagrees with another R class")

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "style": "style", "attr": "attr", "plurals": "plurals", "array": "array",
              "string-array": "array", "integer-array": "array", "fraction": "fraction", "drawable": "drawable"}
names = {}  # type -> {field name: resource name}


def add(kind, name):
    names.setdefault(kind, {})[re.sub(r"[.:-]", "_", name)] = name


for res in res_dirs:
    for sub in sorted(os.listdir(res)):
        folder = os.path.join(res, sub)
        kind = sub.split("-")[0]
        for file in sorted(os.listdir(folder)):
            path = os.path.join(folder, file)
            if kind != "values":
                add(kind, file.split(".")[0])
            if not file.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for name in re.findall(r'"@\+id/([\w.]+)"', text):
                add("id", name)
            if kind != "values":
                continue
            for el in ET.parse(path).getroot():
                tag, name = el.tag, el.get("name")
                if tag == "id":
                    add("id", name)
                elif tag == "item" and el.get("type"):
                    add(el.get("type"), name)
                elif tag in VALUE_TAGS:
                    add(VALUE_TAGS[tag], name)
                elif tag == "declare-styleable":
                    for attr in el.findall("attr"):
                        add("attr", attr.get("name"))
                        for flag in list(attr):
                            add("id", flag.get("name"))

pins, slots = [], {}
for (kind, field), value in sorted(given.items(), key=lambda kv: kv[1]):
    if kind == "anim":
        continue
    name = names.get(kind, {}).get(field)
    if name is None:
        sys.exit(f"given R entry {kind}.{field} has no resource")
    slots[kind] = value >> 16 & 0xff
    pins.append((kind, name, value))
free = (slot for slot in range(5, 0x100) if slot not in slots.values())
for kind in sorted(names):
    if kind not in slots:
        slots[kind] = next(free)
        pins.append((kind, sorted(names[kind].values())[0], 0x7f000000 | slots[kind] << 16))

with open(out, "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for kind, name, value in pins:
        f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}" />\n')
        if kind == "id":  # aapt v1 checks the pins before it collects the ids of "@+id/.." in layouts
            f.write(f'    <item type="id" name="{name}" />\n')
    f.write("</resources>\n")
