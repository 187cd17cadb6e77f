#!/usr/bin/env python3
# Writes the placeholder art (one solid shape a PNG, mipmap-xhdpi and drawable-xhdpi) and the
# raw sounds (one short tone a WAV, told apart by pitch). Run from the project root; its output
# is committed, so the build does not run it.
import math, os, struct, wave, zlib

def poly(*pts):
    def inside(x, y):
        c = False
        for (x1, y1), (x2, y2) in zip(pts, pts[1:] + pts[:1]):
            if (y1 > y) != (y2 > y) and x < x1 + (y - y1) * (x2 - x1) / (y2 - y1):
                c = not c
        return c
    return inside

circle = lambda x, y: x * x + y * y <= .64
ring = lambda x, y: .36 <= x * x + y * y <= .64
square = lambda x, y: abs(x) <= .7 and abs(y) <= .7
box = lambda x, y: square(x, y) and not (abs(x) <= .5 and abs(y) <= .5)
rounded = lambda x, y: abs(x) <= .75 and abs(y) <= .6 and (max(abs(x) - .5, 0) ** 2 + max(abs(y) - .35, 0) ** 2 <= .0625)
page = lambda x, y: abs(x) <= .5 and abs(y) <= .75
bars = lambda x, y: abs(x) <= .75 and (.1 <= abs(y) <= .6)
plus = lambda x, y: (abs(x) <= .2 and abs(y) <= .75) or (abs(y) <= .2 and abs(x) <= .75)
cross = lambda x, y: abs(x) <= .7 and abs(y) <= .7 and min(abs(x - y), abs(x + y)) <= .25
heart = lambda x, y: (x + .35) ** 2 + (y + .3) ** 2 <= .16 or (x - .35) ** 2 + (y + .3) ** 2 <= .16 or poly((-.75, -.2), (.75, -.2), (0, .75))(x, y)
tri_up, tri_down = poly((0, -.7), (.75, .6), (-.75, .6)), poly((-.75, -.6), (.75, -.6), (0, .7))
flag = poly((-.6, -.75), (.75, -.3), (-.6, .2))
diamond = poly((0, -.8), (.8, 0), (0, .8), (-.8, 0))
check = poly((-.8, 0), (-.5, -.3), (-.25, .05), (.5, -.7), (.8, -.4), (-.25, .6))
star = poly(*[(math.sin(k * math.pi / 5) * (.85 if k % 2 == 0 else .35), -math.cos(k * math.pi / 5) * (.85 if k % 2 == 0 else .35)) for k in range(10)])

def outline(f):  # the same shape, its border only
    return lambda x, y: f(x, y) and not all(f(x + dx * .2, y + dy * .2) for dx, dy in ((1, 0), (-1, 0), (0, 1), (0, -1)))

def switch(on):  # a pill with the knob cut out on the right (on) or the left (off)
    k = 1.0 if on else -1.0
    return lambda x, y: abs(y) <= .8 and (abs(x) <= 1.0 or (abs(x) - 1.0) ** 2 + y * y <= .64) and (x - k) ** 2 + y * y > .3

def png(path, size, shape, rgb, aspect=1.0):
    w, h, n = int(size * aspect), size, 3
    rows = b''
    for j in range(h):
        rows += b'\0'
        for i in range(w):
            hits = sum(shape((2 * (i + (a + .5) / n) / w - 1) * aspect, 2 * (j + (b + .5) / n) / h - 1) for a in range(n) for b in range(n))
            rows += bytes(rgb) + bytes([255 * hits // (n * n)])
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

hexrgb = lambda s: bytes.fromhex(s)
GREY, THEMES = '757575', dict(turquoise='39C3A2', red='F44336', blue='2196F3', amber='FFC107', purple='9C27B0',
    green='4CAF50', pink='FD7897', cyan='00BCD4', brown='795548', lime='CDDC39', indigo='3F51B5')
M = {  # name: (shape, colour, size in px at xhdpi)
    'wait': (circle, 'FF9800'), 'baseline_view_agenda_black_24dp': (bars, '2196F3'),
    'flag': (flag, 'F44336'), 'baseline_view_day_black_24dp': (square, '3F51B5'), 'social': (diamond, '9C27B0'),
    'baseline_stars_black_24dp': (star, 'FFC107'), 'baseline_toys_black_24dp': (cross, '795548'),
    'baseline_description_black_24dp': (page, '607D8B'), 'baseline_cake_black_24dp': (tri_up, 'E91E63'),
    'baseline_favorite_black_24dp': (heart, 'FD7897'), 'baseline_class_black_24dp': (rounded, '4CAF50'),
    'baseline_arrow_drop_up_black_24dp': (tri_up, '616161'), 'baseline_arrow_drop_down_black_24dp': (tri_down, '9E9E9E'),
    'baseline_check_box_outline_blank_black_20': (box, GREY, 40), 'greentick': (check, '4CAF50'), 'tickgreen': (check, '4CAF50'),
    'baseline_check_circle_black_18': (circle, '4CAF50', 36), 'baseline_radio_button_unchecked_black_18': (ring, '9E9E9E', 36),
    'baseline_radio_button_checked_black_24dp': (circle, '2196F3'), 'baseline_radio_button_unchecked_black_24dp': (ring, '9E9E9E'),
    'baseline_clear_white_18': (cross, 'E53935', 36), 'baseline_delete_white_24': (page, 'FFFFFF'),
    'baseline_event_busy_black_36dp': (cross, GREY, 72), 'baseline_folder_black_18': (rounded, GREY, 36),
    'baseline_local_offer_black_24dp': (diamond, GREY), 'baseline_location_on_black_18': (tri_down, 'F44336', 36),
    'folder': (rounded, 'FFA000'), 'project': (circle, '39C3A2'), 'done': (check, '4CAF50'), 'target': (ring, 'F44336'),
    'newfolder': (rounded, 'FFA000'), 'group_work_black_24dp_1': (diamond, '9C27B0'), 'newproject': (circle, '39C3A2'),
    'track_changes_black_24dp_1': (ring, 'F44336'), 'wysiwyg_black_24dp_1': (box, '607D8B'),
    'nopeople': (circle, 'BDBDBD'), 'oval': (circle, GREY),
}
for n in ('flag', 'baseline_view_day_black_24dp', 'social', 'baseline_stars_black_24dp', 'baseline_description_black_24dp',
          'baseline_cake_black_24dp', 'baseline_favorite_black_24dp', 'baseline_class_black_24dp'):
    M[n + '2'] = (outline(M[n][0]), M[n][1])
for name, v in M.items():
    png('src/main/res/mipmap-xhdpi/%s.png' % name, v[2] if len(v) > 2 else 48, v[0], hexrgb(v[1]))
for c, rgb in THEMES.items():
    for name in ('switch' + c, 'switch_on_' + c):
        png('src/main/res/mipmap-xhdpi/%s.png' % name, 40, switch(True), hexrgb(rgb), 1.8)
png('src/main/res/mipmap-xhdpi/switchoff.png', 40, switch(False), hexrgb('BDBDBD'), 1.8)
for name, shape, rgb in (('tonight', circle, '3F51B5'), ('tomorrow', tri_up, 'FFC107'), ('lasttomorrow', diamond, 'FF9800'),
                         ('weekday', rounded, '4CAF50'), ('nextmonday', square, '2196F3'), ('future', star, '9C27B0')):
    png('src/main/res/drawable-xhdpi/%s.png' % name, 48, shape, hexrgb(rgb))

SOUNDS = ('ring_1 ring_2 ring_3 ring_4 alert1 alert2 alert3 success2 notification notification1 notification2 '
          'notification4 notification5 notification6 notification7 notification8').split()
os.makedirs('src/main/res/raw', exist_ok=True)
for k, name in enumerate(SOUNDS):  # a semitone apart, from A4 up; 0.3 s, fading out
    f, rate = 440 * 2 ** (k / 12), 8000
    with wave.open('src/main/res/raw/%s.wav' % name, 'wb') as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
        w.writeframes(b''.join(struct.pack('<h', int(12000 * (1 - t / 2400) * math.sin(2 * math.pi * f * t / rate))) for t in range(2400)))
