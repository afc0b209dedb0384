#!/usr/bin/env python3
"""Flatten the dependency graph of androidx (AAR) roots into a pinned list.

Maven cannot resolve androidx POMs transitively: they use exact ranges
([2.5.1,2.5.1]) that conflict, refer to AARs without <type>aar</type>, and
point at Kotlin-multiplatform "root" modules whose real artifact is X-android.
This script walks the POMs itself (fetching them with `mvn dependency:get`,
batched through a throw-away pom), applies "highest version wins" plus the
version-alignment constraints androidx puts in <dependencyManagement>, and
writes android-deps.xml: the parent POM of pom.xml, which holds only the
flattened <dependencies>, each with a *:* exclusion.

Usage: tools/resolve-android-deps.py ROOT... > android-deps.xml
  a root is group:artifact:version, or test:group:artifact:version for test
  scope (Kotlin-multiplatform roots like
  androidx.compose.ui:ui are fine: their -android artifact is taken)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            # pre-release qualifiers sort below release
            out.append((0 if p in ("alpha", "beta", "rc", "dev") else 1, 0, p))
    return out + [(1, 0, "")]


def vmax(a, b):
    return a if vkey(a) >= vkey(b) else b


def clean_version(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v.strip("[]()")
        lo = inner.split(",")[0].strip()
        return lo or inner.split(",")[-1].strip()
    return v


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(coords):
    """Download the .pom of each coord (g, a, v) in one Maven run."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
        f"<version>{v}</version><type>pom</type><exclusions><exclusion>"
        f"<groupId>*</groupId><artifactId>*</artifactId></exclusion>"
        f"</exclusions></dependency>" for g, a, v in missing)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0"
           "</modelVersion><groupId>tmp</groupId><artifactId>fetch</artifactId>"
           f"<version>1</version><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        subprocess.run(["mvn", "-q", "-B", "dependency:resolve"], cwd=d,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in missing:  # the batch stops at the first failure: retry one by one
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={g}:{a}:{v}:pom"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def txt(el, tag, props):
    x = el.find(NS + tag)
    if x is None or x.text is None:
        return None
    s = x.text.strip()
    for _ in range(5):
        s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        if s2 == s:
            break
        s = s2
    return s


_cache = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pr = root.find(NS + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    packaging = txt(root, "packaging", props) or "jar"
    deps, cons = [], []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = txt(d, "scope", props) or "compile"
        if scope not in ("compile", "runtime") or txt(d, "optional", props) == "true":
            continue
        dv = txt(d, "version", props)
        if not dv:
            continue
        deps.append((txt(d, "groupId", props), txt(d, "artifactId", props), clean_version(dv)))
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            dv = txt(d, "version", props)
            if dv and txt(d, "scope", props) != "import":
                cons.append((txt(d, "groupId", props), txt(d, "artifactId", props), clean_version(dv)))
    # Kotlin-multiplatform root: its POM points at X-android / X-jvm; it has no file itself.
    redirect = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _ in deps)
    info = {"packaging": packaging, "deps": deps, "cons": cons, "redirect": redirect}
    _cache[key] = info
    return info


def closure(roots):
    """Fixpoint: highest version wins among edges from selected nodes; androidx
    dependencyManagement entries of selected nodes raise versions of G:As present."""
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = vmax(sel.get((g, a), v), v)
    while True:
        fetch_poms([(g, a, v) for (g, a), v in sel.items()])
        # reachability from roots using selected versions
        want = {}
        seen, stack = set(), [(g, a) for g, a, _ in roots]
        cons = {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            info = read_pom(ga[0], ga[1], sel[ga])
            if info is None:
                continue
            for dg, da, dv in info["deps"]:
                want[(dg, da)] = vmax(want.get((dg, da), dv), dv)
                if (dg, da) not in sel:
                    sel[(dg, da)] = dv
                stack.append((dg, da))
            for cg, ca, cv in info["cons"]:
                cons[(cg, ca)] = vmax(cons.get((cg, ca), cv), cv)
        changed = False
        new = {}
        for ga in seen:
            v = sel[ga]
            for src in (want, cons):
                if ga in src:
                    v = vmax(v, src[ga])
            for g, a, rv in roots:
                if (g, a) == ga:
                    v = vmax(v, rv)
            new[ga] = v
            if v != sel.get(ga):
                changed = True
        if not changed and set(new) == set(sel):
            return new
        sel = new


def main():
    args = sys.argv[1:]
    croots = [tuple(x.split(":")) for x in args if not x.startswith("test:")]
    troots = [tuple(x.split(":")[1:]) for x in args if x.startswith("test:")]
    allsel = closure(croots + troots)
    csel = set(closure(croots))
    lines = []
    for (g, a), v in sorted(allsel.items()):
        info = read_pom(g, a, v)
        if info is None:
            print(f"<!-- MISSING POM {g}:{a}:{v} -->", file=sys.stderr)
            continue
        if info["redirect"] or info["packaging"] == "pom":
            continue
        typ = "aar" if info["packaging"] == "aar" else "jar"  # jar, bundle
        scope = "" if (g, a) in csel else "<scope>test</scope>"
        t = "<type>aar</type>" if typ == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{v}</version>{t}{scope}<exclusions><exclusion><groupId>*</groupId>"
                     f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    cmd = " ".join(["tools/resolve-android-deps.py"] + sys.argv[1:])
    print(f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED, do not edit: {cmd} > android-deps.xml
     The androidx graph, flattened: Maven cannot resolve androidx POMs transitively. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>com.zalrelia</groupId>
  <artifactId>android-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{chr(10).join(lines)}
  </dependencies>
</project>""")


if __name__ == "__main__":
    main()
