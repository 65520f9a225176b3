#!/usr/bin/env python3
"""Recomputes not-yet-built.txt: the sources of src/main/java that the build leaves out.

Dev-time tool, not run by the build. Fixpoint: compile every file that is not known to fail
(`mvn compile`: kotlinc, then javac), put each file with a compile error on the list with its
first error as the reason, and compile again, until the compile passes.

  python3 tools/not-yet-built.py             retry every listed file (except "keep:" lines):
                                             brings back what compiles now; run it after
                                             adding a missing class
  python3 tools/not-yet-built.py --add-only  keep every listed file out, only add the files
                                             that fail now (fast, after a change broke some)
  python3 tools/not-yet-built.py --retry com/zenvara/client/features/wallet/ app/X.kt
                                             retry only the listed files under these paths
                                             (prefixes), keep the others out (fast)

List format (one line a file, path relative to src/main/java, '#' then the reason; a path
ending in / stands for its whole folder). Lines whose reason starts with "keep:" are never
retried and never rewritten: use them for files left out on purpose.
"""
import argparse, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "not-yet-built.txt")
SRC = os.path.join(ROOT, "src", "main", "java")
HEADER = """\
# Sources of src/main/java that the build leaves out (pom.xml, execution sources-in-build).
# One path a line, relative to src/main/java, then '#' and why (the first compile error, or a
# reason written by hand). A path ending in / stands for its whole folder.
# Recompute: python3 tools/not-yet-built.py   (README.md: "What stays out of the build").
# Lines whose reason starts with "keep:" are never retried by that script.
"""
# kotlinc: [ERROR] file:///.../target/built-src/src/main/java/a/B.kt:3:12 message
# javac:   [ERROR] /.../target/built-src/src/main/java/a/B.java:[3,12] message
ERROR = re.compile(r"^\[ERROR\] (?:file://)?\S*?/target/built-src/(\S+?\.(?:kt|java))"
                   r"(?::\[?(\d+)[:,](\d+)\]?)?:? (.*)$")


def read_list():
    """-> (entries {path: reason}, kept {path: reason})"""
    entries, kept = {}, {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8"):
            path, _, reason = line.partition("#")
            path, reason = path.strip(), reason.strip()
            if not path:
                continue
            (kept if reason.startswith("keep:") else entries)[path] = reason
    return entries, kept


def write_list(entries, kept):
    rows = sorted({**entries, **kept}.items())
    with open(LIST, "w", encoding="utf-8") as f:
        f.write(HEADER)
        for path, reason in rows:
            f.write(f"{path}  # {reason}\n" if reason else f"{path}\n")


def all_sources():
    out = []
    for d, _, files in os.walk(SRC):
        for n in files:
            if n.endswith((".kt", ".java")):
                out.append(os.path.relpath(os.path.join(d, n), SRC).replace(os.sep, "/"))
    return sorted(out)


def compile_once(log):
    """Runs the build up to compile; -> (ok, {path: first error}, other error lines)."""
    # non-incremental: every round must report the errors of every file
    cmd = ["mvn", "-B", "-Dkotlin.compiler.incremental=false", "compile"]
    with open(log, "w") as f:
        rc = subprocess.call(cmd, cwd=ROOT, stdout=f, stderr=subprocess.STDOUT)
    errors, other, last = {}, [], None
    for line in open(log, encoding="utf-8", errors="replace"):
        line = line.rstrip("\n")
        m = ERROR.match(line)
        if m:
            path, row, col, msg = m.groups()
            where = f"{row}:{col} " if row else ""
            last = path if path not in errors else None
            errors.setdefault(path, f"{where}{msg.strip()}")
        elif last and re.match(r"\s+(symbol|location):", line):
            # javac's "cannot find symbol" names the symbol on the next lines
            errors[last] += " " + line.strip()
        elif last and line.startswith("[ERROR] ") and errors[last].endswith(":"):
            # kotlinc's "Redeclaration:", "... does not implement abstract member:" go on
            errors[last] += " " + line[len("[ERROR] "):].strip()
            last = None
        else:
            last = None
            if line.startswith("[ERROR] "):
                other.append(line)
    errors = {p: " ".join(e.split())[:200] for p, e in errors.items()}
    return rc == 0, errors, other


def main():
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("--add-only", action="store_true", help="keep listed files out; only add failing ones")
    ap.add_argument("--retry", nargs="+", metavar="PATH", help="retry only listed files under these paths")
    ap.add_argument("--max-rounds", type=int, default=100)
    args = ap.parse_args()

    entries, kept = read_list()
    gone = [p for p in {**entries, **kept} if not os.path.exists(os.path.join(SRC, p))]
    for p in gone:  # deleted or moved files
        entries.pop(p, None)
        kept.pop(p, None)
    if args.retry:
        out = {p: r for p, r in entries.items() if not p.startswith(tuple(args.retry))}
        print(f"retrying {len(entries) - len(out)} listed files")
    else:
        out = dict(entries) if args.add_only else {}
    sources = all_sources()
    log = os.path.join(ROOT, "target", "not-yet-built.log")
    os.makedirs(os.path.dirname(log), exist_ok=True)
    prefix = "src/main/java/"
    for rnd in range(1, args.max_rounds + 1):
        write_list(out, kept)
        t = time.time()
        ok, errors, other = compile_once(log)
        listed = [p for p in sources if p not in out and p not in kept]
        print(f"round {rnd}: {len(listed)} files in, {len(errors)} with errors "
              f"({time.time() - t:.0f} s)", flush=True)
        if ok:
            print(f"compile passes: {len(out) + len(kept)} entries in {os.path.relpath(LIST)}")
            return 0
        outside = {p: e for p, e in errors.items() if not p.startswith(prefix)}
        if outside:
            for p, e in outside.items():
                print(f"error outside src/main/java: {p}: {e}", file=sys.stderr)
            return 1
        if not errors:
            print("the build failed without a compile error in src/main/java; see " + log, file=sys.stderr)
            print("\n".join(other[:20]), file=sys.stderr)
            return 1
        for p, e in errors.items():
            out[p[len(prefix):]] = e
    print("no fixpoint within --max-rounds", file=sys.stderr)
    return 1


if __name__ == "__main__":
    sys.exit(main())
