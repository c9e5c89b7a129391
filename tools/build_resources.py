#!/usr/bin/env python3
"""Packs src/main/res into target/resources.ap_ with the ids of the first commit's R.java.

R.java stays the compiled R. This script writes target/res-ids/values/public.xml, pinning each
resource that src/main/res defines to its R.java id, and target/res-ids/values/ids.xml declaring
every id of R.java; then aapt packs both with src/main/res against Debian's framework-res.apk.
"""
import os, re, subprocess, sys
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
R_JAVA = os.path.join(ROOT, "src/main/java/com/nf/health/app/R.java")
RES = os.path.join(ROOT, "src/main/res")
OUT = os.path.join(ROOT, "target/res-ids")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "drawable": "drawable"}


def read_r():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"public static final int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined():
    found = set()
    for folder in sorted(os.listdir(RES)) if os.path.isdir(RES) else []:
        kind = folder.split("-")[0]
        path = os.path.join(RES, folder)
        for name in sorted(os.listdir(path)):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            root = ElementTree.parse(os.path.join(path, name)).getroot()
            for element in root.iter():
                tag = element.get("type") if element.tag == "item" else element.tag
                if tag in VALUE_TAGS and element.get("name") and ":" not in element.get("name"):
                    found.add((VALUE_TAGS[tag], element.get("name")))
    return found


def main():
    ids = read_r()
    unknown = sorted("%s/%s" % k for k in defined() if (k[0], k[1].replace(".", "_")) not in ids)
    if unknown:
        sys.exit("resources not in R.java (aapt would give them ids that R.java holds for others): "
                 + ", ".join(unknown))
    os.makedirs(os.path.join(OUT, "values"), exist_ok=True)
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for kind, name in sorted(defined() | {k for k in ids if k[0] == "id"}):
        key = (kind, name.replace(".", "_"))
        if key in ids:
            public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[key]))
    public.append("</resources>")
    with open(os.path.join(OUT, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(public) + "\n")
    with open(os.path.join(OUT, "values/ids.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(ids):
            if kind == "id":
                f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    command = ["aapt", "package", "-f", "--auto-add-overlay", "-M",
               os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", OUT]
    if os.path.isdir(RES):
        command += ["-S", RES]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        command += ["-A", os.path.join(ROOT, "src/main/assets")]
    command += ["-I", FRAMEWORK, "-F", os.path.join(ROOT, "target/resources.ap_")]
    sys.exit(subprocess.call(command))


if __name__ == "__main__":
    main()
